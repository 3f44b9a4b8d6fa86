// Stand-in for a shortened MiPush SDK piece (a push service): the ping timing of the push connection.
package com.xiaomi.push;

public final class g2_2 {
    /** The shortest time in ms between two reconnects forced by a ping. */
    public static long b = 300000L;

    private g2_2() {
    }
}
