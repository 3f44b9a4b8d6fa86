// Stand-in for a MiPush SDK piece (a push service): the extra of a server ping (a custom ping interval when hasCustomInterval is set).
package com.xiaomi.push;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class PingExtra {
    public boolean hasCustomInterval;
    public int customInterval;

    /** Reads the fields, in order, from len bytes of data at offset. */
    public void readFrom(int offset, byte[] data, int len) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, offset, len));
            hasCustomInterval = in.readBoolean();
            customInterval = in.readInt();
        } catch (IOException e) {
            throw new IllegalArgumentException("truncated PingExtra", e);
        }
    }
}
