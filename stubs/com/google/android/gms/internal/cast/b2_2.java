// Stand-in for a shortened Cast piece: the analytics message for one counter.
package com.google.android.gms.internal.cast;

public class b2_2 {
    public int type;
    public long count;
    public int firstOffset;
    public int lastOffset;

    public static t1_2.Builder<b2_2> l() { return new t1_2.Builder<>(new b2_2()); }
    public static void p(b2_2 m, int v) { m.type = v; }
    public static void m(b2_2 m, long v) { m.count = v; }
    public static void n(b2_2 m, int v) { m.firstOffset = v; }
    public static void o(b2_2 m, int v) { m.lastOffset = v; }
}
