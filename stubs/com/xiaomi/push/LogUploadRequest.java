// Stand-in for a MiPush SDK piece (a push service): a log upload request (two ids, a time range, force flag and size in KB).
package com.xiaomi.push;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class LogUploadRequest {
    public String firstId;
    public String secondId;
    public long fromTime;
    public long toTime;
    public boolean force;
    public int maxSizeKb;
    public int extraCode;

    /** Reads the fields, in order, from len bytes of data at offset. */
    public void readFrom(int offset, byte[] data, int len) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, offset, len));
            firstId = in.readUTF();
            secondId = in.readUTF();
            fromTime = in.readLong();
            toTime = in.readLong();
            force = in.readBoolean();
            maxSizeKb = in.readInt();
            extraCode = in.readInt();
        } catch (IOException e) {
            throw new IllegalArgumentException("truncated LogUploadRequest", e);
        }
    }
}
