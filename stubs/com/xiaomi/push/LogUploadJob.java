// Stand-in for a MiPush SDK piece (a push service): a request to upload the client's log for a time range.
package com.xiaomi.push;

import java.util.Date;

public class LogUploadJob {
    public final LogUploader uploader;
    public final int maxSize;
    public final Date from;
    public final Date to;
    public final String first;
    public final String second;
    public final boolean force;

    public LogUploadJob(LogUploader uploader, int maxSize, Date from, Date to, String first, String second, boolean force) {
        this.uploader = uploader;
        this.maxSize = maxSize;
        this.from = from;
        this.to = to;
        this.first = first;
        this.second = second;
        this.force = force;
    }
}
