// Stand-in for a shortened MiPush SDK piece (a push service): encodes a value for storage.
package com.xiaomi.push;

import android.util.Base64;

public final class w_2 {
    private w_2() {
    }

    /** The bytes, Base64 encoded without line breaks. */
    public static byte[] b(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
