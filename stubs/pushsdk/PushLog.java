// Stand-in for a push SDK piece: the SDK's logger (to the Android log).
package pushsdk;

import android.util.Log;

public final class PushLog {
    private static final String TAG = "PushLog";

    private PushLog() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    /** Logs message at level (an android.util.Log priority, e.g. 4 for INFO). */
    public static void log(int level, String message) {
        Log.println(level, TAG, message);
    }

    /** Logs message under tag. */
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logThrowable(Throwable t) {
        Log.e(TAG, "", t);
    }
}
