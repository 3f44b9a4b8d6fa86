// Stand-in for a shortened MiPush SDK piece (a push service): a log upload request (two ids, a time range, force flag and size in KB).
package com.xiaomi.push;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class l1_2 {
    public String g;
    public String i;
    public long k;
    public long m;
    public boolean o;
    public int q;
    public int r;

    /** Reads the fields, in order, from len bytes of data at offset. */
    public void N(int offset, byte[] data, int len) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, offset, len));
            g = in.readUTF();
            i = in.readUTF();
            k = in.readLong();
            m = in.readLong();
            o = in.readBoolean();
            q = in.readInt();
            r = in.readInt();
        } catch (IOException e) {
            throw new IllegalArgumentException("truncated l1_2", e);
        }
    }
}
