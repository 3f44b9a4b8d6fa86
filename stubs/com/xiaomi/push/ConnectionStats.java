// Stand-in for a MiPush SDK piece (a telemetry backend): counters of connection statistics.
package com.xiaomi.push;

import android.util.Log;

public final class ConnectionStats {
    /** The kind of a ping statistic. */
    public static int pingType = 3;

    private ConnectionStats() {
    }

    /** Records a connection event; the stand-in has no statistics server, so it is logged. */
    public static void recordEvent(int type, int value, Exception cause) {
        Log.d("PushStats", "event " + type + "=" + value, cause);
    }

    /** Records a ping result. */
    public static void recordPing(int type, int value, Exception cause) {
        Log.d("PushStats", "ping " + type + "=" + value, cause);
    }
}
