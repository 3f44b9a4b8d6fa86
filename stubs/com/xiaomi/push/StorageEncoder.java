// Stand-in for a MiPush SDK piece (a push service): encodes a value for storage.
package com.xiaomi.push;

import android.util.Base64;

public final class StorageEncoder {
    private StorageEncoder() {
    }

    /** The bytes, Base64 encoded without line breaks. */
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
