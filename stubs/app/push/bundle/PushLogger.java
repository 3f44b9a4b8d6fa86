// Stand-in for the vivo push SDK's logger (a push service): writes to the Android log.
package app.push.bundle;

import android.util.Log;

public final class PushLogger {
    private PushLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
