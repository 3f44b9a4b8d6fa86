// Stand-in for the Heytap push SDK's logger.
package com.heytap.msp.push;

import android.util.Log;

public final class HeytapLog {
    private HeytapLog() {
    }

    public static void error(String message) {
        Log.e("mcssdk", message);
    }

    public static void warn(String message) {
        Log.w("mcssdk", message);
    }
}
