// Stand-in for a shortened MiPush SDK piece (a push service): a ping-check payload (a value, present when f is set).
package com.xiaomi.push;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class j1_2 {
    public boolean f;
    public String g;

    /** Reads the fields, in order, from len bytes of data at offset. */
    public void N(int offset, byte[] data, int len) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, offset, len));
            f = in.readBoolean();
            g = f ? in.readUTF() : null;
        } catch (IOException e) {
            throw new IllegalArgumentException("truncated j1_2", e);
        }
    }

    /** The fields, in order, as N reads them. */
    public byte[] I() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeBoolean(f);
            if (f) {
                out.writeUTF(g);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
