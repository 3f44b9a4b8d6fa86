// Stand-in for a shortened MiPush SDK piece (a telemetry backend): holds the statistics tracker.
package com.xiaomi.push;

public final class d3_2 {
    public static final e3_2 a = new e3_2();

    private d3_2() {
    }
}
