// Stand-in for a MiPush SDK piece (a push service): a configuration the server syncs to the client.
package com.xiaomi.push;

import java.util.Arrays;

public class ServerConfig {
    private byte[] data = new byte[0];

    /** Takes len bytes of data at offset as the configuration. */
    public void readFrom(int offset, byte[] data, int len) {
        this.data = Arrays.copyOfRange(data, offset, offset + len);
    }
}
