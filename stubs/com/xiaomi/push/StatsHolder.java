// Stand-in for a MiPush SDK piece (a telemetry backend): holds the statistics tracker.
package com.xiaomi.push;

public final class StatsHolder {
    public static final StatsTracker tracker = new StatsTracker();

    private StatsHolder() {
    }
}
