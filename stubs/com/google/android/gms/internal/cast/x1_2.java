// Stand-in for a shortened Cast piece: the analytics message for one session event.
package com.google.android.gms.internal.cast;

public class x1_2 {
    public int type;
    public int offset;
    public Integer count;
    public Boolean flag;

    public static t1_2.Builder<x1_2> l() { return new t1_2.Builder<>(new x1_2()); }
    public static void p(x1_2 m, int v) { m.type = v; }
    public static void m(x1_2 m, int v) { m.offset = v; }
    public static void n(x1_2 m, int v) { m.count = v; }
    public static void o(x1_2 m, boolean v) { m.flag = v; }
}
