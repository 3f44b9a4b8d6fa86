// Stand-in for a shortened Cast piece: the analytics message for one counter.
package com.google.android.gms.internal.cast;

public class CounterMessage {
    public int type;
    public long count;
    public int firstOffset;
    public int lastOffset;

    public static SessionAnalyticsLog.Builder<CounterMessage> newBuilder() { return new SessionAnalyticsLog.Builder<>(new CounterMessage()); }
    public static void setType(CounterMessage m, int v) { m.type = v; }
    public static void setCount(CounterMessage m, long v) { m.count = v; }
    public static void setFirstOffset(CounterMessage m, int v) { m.firstOffset = v; }
    public static void setLastOffset(CounterMessage m, int v) { m.lastOffset = v; }
}
