// Stand-in for a shortened MiPush SDK piece (a push service): a request to upload the client's log for a time range.
package com.xiaomi.push;

import java.util.Date;

public class n0 {
    public final m0_2 uploader;
    public final int maxSize;
    public final Date from;
    public final Date to;
    public final String first;
    public final String second;
    public final boolean force;

    public n0(m0_2 uploader, int maxSize, Date from, Date to, String first, String second, boolean force) {
        this.uploader = uploader;
        this.maxSize = maxSize;
        this.from = from;
        this.to = to;
        this.first = first;
        this.second = second;
        this.force = force;
    }
}
