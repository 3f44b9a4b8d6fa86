// Stand-in for a MiPush SDK piece (a push service): the ping timing of the push connection.
package com.xiaomi.push;

public final class PingTiming {
    /** The shortest time in ms between two reconnects forced by a ping. */
    public static long minReconnectIntervalMs = 300000L;

    private PingTiming() {
    }
}
