// Stand-in for a shortened MiPush SDK piece (a push service): a server notice (error code and description).
package com.xiaomi.push;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class i1 {
    public int g;
    public String i;
    public int j;

    /** Reads the fields, in order, from len bytes of data at offset. */
    public void N(int offset, byte[] data, int len) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, offset, len));
            g = in.readInt();
            i = in.readUTF();
            j = in.readInt();
        } catch (IOException e) {
            throw new IllegalArgumentException("truncated i1", e);
        }
    }
}
