// Stand-in for a MiPush SDK piece (a push service): a server notice (error code and description).
package com.xiaomi.push;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class ServerNotice {
    public int errorCode;
    public String description;
    public int extraCode;

    /** Reads the fields, in order, from len bytes of data at offset. */
    public void readFrom(int offset, byte[] data, int len) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, offset, len));
            errorCode = in.readInt();
            description = in.readUTF();
            extraCode = in.readInt();
        } catch (IOException e) {
            throw new IllegalArgumentException("truncated ServerNotice", e);
        }
    }
}
