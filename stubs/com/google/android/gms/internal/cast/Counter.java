// Stand-in for a shortened Cast piece: a counter (first and last time, base time, count, type).
package com.google.android.gms.internal.cast;

import java.util.concurrent.atomic.AtomicLong;

public class Counter {
    public long firstTime;
    public long lastTime;
    public final long baseTime;
    public final AtomicLong count = new AtomicLong();
    public final int type;

    public Counter(int type, long base) {
        this.type = type;
        this.baseTime = base;
    }
}
