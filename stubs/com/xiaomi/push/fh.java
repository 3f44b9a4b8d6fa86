// Stand-in for a shortened MiPush SDK piece (a push service): the kinds of statistics events.
package com.xiaomi.push;

public enum fh {
    CHANNEL_STATS_COUNTER(1),
    BIND_INVALID_SIG(2);

    private final int value;

    fh(int value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}
