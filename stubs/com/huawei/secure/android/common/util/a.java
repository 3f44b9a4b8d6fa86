// Stand-in for a shortened piece of Huawei's secure-android util (logging of the URI helpers).
package com.huawei.secure.android.common.util;

import android.util.Log;

public final class a {
    private a() {
    }

    /** The message as it may go into a log line. */
    public static String a(String message) {
        return message;
    }

    /** Logs message under tag as an error. */
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
