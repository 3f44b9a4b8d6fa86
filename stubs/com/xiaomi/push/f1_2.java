// Stand-in for a shortened MiPush SDK piece (a push service): a bind result (success, error type and reason).
package com.xiaomi.push;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class f1_2 {
    public boolean g;
    public String i;
    public String k;
    public String m;
    public int n;

    /** Reads the fields, in order, from len bytes of data at offset. */
    public void N(int offset, byte[] data, int len) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, offset, len));
            g = in.readBoolean();
            i = in.readUTF();
            k = in.readUTF();
            m = in.readUTF();
            n = in.readInt();
        } catch (IOException e) {
            throw new IllegalArgumentException("truncated f1_2", e);
        }
    }
}
