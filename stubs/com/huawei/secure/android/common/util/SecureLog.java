// Stand-in for a piece of Huawei's secure-android util (logging of the URI helpers).
package com.huawei.secure.android.common.util;

import android.util.Log;

public final class SecureLog {
    private SecureLog() {
    }

    /** The message as it may go into a log line. */
    public static String loggable(String message) {
        return message;
    }

    /** Logs message under tag as an error. */
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
