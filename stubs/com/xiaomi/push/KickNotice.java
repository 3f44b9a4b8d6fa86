// Stand-in for a MiPush SDK piece (a push service): a kick notice (type and reason).
package com.xiaomi.push;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class KickNotice {
    public String type;
    public String reason;
    public String extraText;
    public int extraCode;

    public final int kind;

    public KickNotice(int kind) {
        this.kind = kind;
    }

    /** Reads the fields, in order, from len bytes of data at offset. */
    public void readFrom(int offset, byte[] data, int len) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, offset, len));
            type = in.readUTF();
            reason = in.readUTF();
            extraText = in.readUTF();
            extraCode = in.readInt();
        } catch (IOException e) {
            throw new IllegalArgumentException("truncated KickNotice", e);
        }
    }
}
