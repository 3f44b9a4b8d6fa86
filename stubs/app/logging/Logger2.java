// Stand-in for the Heytap push SDK's logger.
package app.logging;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void error(String message) {
        Log.e("mcssdk", message);
    }

    public static void warn(String message) {
        Log.w("mcssdk", message);
    }
}
