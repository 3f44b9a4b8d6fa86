// Stand-in for a shortened MiPush SDK piece (a push service): a kick notice (type and reason).
package com.xiaomi.push;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class h1_2 {
    public String h;
    public String j;
    public String m;
    public int l;

    public final int kind;

    public h1_2(int kind) {
        this.kind = kind;
    }

    /** Reads the fields, in order, from len bytes of data at offset. */
    public void N(int offset, byte[] data, int len) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, offset, len));
            h = in.readUTF();
            j = in.readUTF();
            m = in.readUTF();
            l = in.readInt();
        } catch (IOException e) {
            throw new IllegalArgumentException("truncated h1_2", e);
        }
    }
}
