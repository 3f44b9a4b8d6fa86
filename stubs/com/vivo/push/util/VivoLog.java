// Stand-in for the vivo push SDK's logger (a push service): writes to the Android log.
package com.vivo.push.util;

import android.util.Log;

public final class VivoLog {
    private VivoLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
