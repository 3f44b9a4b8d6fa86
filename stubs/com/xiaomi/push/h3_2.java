// Stand-in for a shortened MiPush SDK piece (a telemetry backend): counters of connection statistics.
package com.xiaomi.push;

import android.util.Log;

public final class h3_2 {
    /** The kind of a ping statistic. */
    public static int a = 3;

    private h3_2() {
    }

    /** Records a connection event; the stand-in has no statistics server, so it is logged. */
    public static void f(int type, int value, Exception cause) {
        Log.d("PushStats", "event " + type + "=" + value, cause);
    }

    /** Records a ping result. */
    public static void b(int type, int value, Exception cause) {
        Log.d("PushStats", "ping " + type + "=" + value, cause);
    }
}
