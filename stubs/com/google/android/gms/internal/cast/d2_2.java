// Stand-in for a shortened Cast piece: the analytics message for one state transition.
package com.google.android.gms.internal.cast;

public class d2_2 {
    public int offset;
    public int type;

    public static t1_2.Builder<d2_2> l() { return new t1_2.Builder<>(new d2_2()); }
    public static void m(d2_2 m, int v) { m.offset = v; }
    public static void n(d2_2 m, int v) { m.type = v; }
}
