// Stand-in for a shortened Play services piece: preconditions (c: on the main thread, g: not null).
package com.google.android.gms.common.internal;

import android.os.Looper;

public class v_2 {
    public static void c(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T g(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
