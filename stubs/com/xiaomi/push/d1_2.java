// Stand-in for a shortened MiPush SDK piece (a push service): a configuration the server syncs to the client.
package com.xiaomi.push;

import java.util.Arrays;

public class d1_2 {
    private byte[] data = new byte[0];

    /** Takes len bytes of data at offset as the configuration. */
    public void N(int offset, byte[] data, int len) {
        this.data = Arrays.copyOfRange(data, offset, offset + len);
    }
}
