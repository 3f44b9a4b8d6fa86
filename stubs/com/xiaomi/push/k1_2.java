// Stand-in for a shortened MiPush SDK piece (a push service): the extra of a server ping (a custom ping interval when h is set).
package com.xiaomi.push;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class k1_2 {
    public boolean h;
    public int i;

    /** Reads the fields, in order, from len bytes of data at offset. */
    public void N(int offset, byte[] data, int len) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, offset, len));
            h = in.readBoolean();
            i = in.readInt();
        } catch (IOException e) {
            throw new IllegalArgumentException("truncated k1_2", e);
        }
    }
}
