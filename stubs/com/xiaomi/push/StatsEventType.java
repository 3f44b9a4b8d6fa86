// Stand-in for a MiPush SDK piece (a push service): the kinds of statistics events.
package com.xiaomi.push;

public enum StatsEventType {
    CHANNEL_STATS_COUNTER(1),
    BIND_INVALID_SIG(2);

    private final int value;

    StatsEventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
