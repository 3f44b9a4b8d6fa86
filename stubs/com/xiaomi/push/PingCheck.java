// Stand-in for a MiPush SDK piece (a push service): a ping-check payload (a value, present when hasValue is set).
package com.xiaomi.push;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class PingCheck {
    public boolean hasValue;
    public String value;

    /** Reads the fields, in order, from len bytes of data at offset. */
    public void readFrom(int offset, byte[] data, int len) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, offset, len));
            hasValue = in.readBoolean();
            value = hasValue ? in.readUTF() : null;
        } catch (IOException e) {
            throw new IllegalArgumentException("truncated PingCheck", e);
        }
    }

    /** The fields, in order, as readFrom reads them. */
    public byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeBoolean(hasValue);
            if (hasValue) {
                out.writeUTF(value);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
