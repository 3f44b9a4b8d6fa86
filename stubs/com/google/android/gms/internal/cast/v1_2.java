// Stand-in for a shortened Cast piece: the analytics message for one media command (code, count, status, offsets).
package com.google.android.gms.internal.cast;

public class v1_2 {
    public int code;
    public int total;
    public int status;
    public int firstOffset;
    public int lastOffset;

    public static t1_2.Builder<v1_2> l() { return new t1_2.Builder<>(new v1_2()); }
    public static void q(v1_2 m, int v) { m.code = v; }
    public static void m(v1_2 m, int v) { m.total = v; }
    public static void n(v1_2 m, int v) { m.status = v; }
    public static void o(v1_2 m, int v) { m.firstOffset = v; }
    public static void p(v1_2 m, int v) { m.lastOffset = v; }
}
