// Stand-in for a MiPush SDK piece (a push service): a bind result (success, error type and reason).
package com.xiaomi.push;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class BindResult {
    public boolean succeeded;
    public String errorType;
    public String reason;
    public String extraText;
    public int extraCode;

    /** Reads the fields, in order, from len bytes of data at offset. */
    public void readFrom(int offset, byte[] data, int len) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, offset, len));
            succeeded = in.readBoolean();
            errorType = in.readUTF();
            reason = in.readUTF();
            extraText = in.readUTF();
            extraCode = in.readInt();
        } catch (IOException e) {
            throw new IllegalArgumentException("truncated BindResult", e);
        }
    }
}
