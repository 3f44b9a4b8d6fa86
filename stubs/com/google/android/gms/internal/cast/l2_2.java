// Stand-in for a shortened Cast piece: the analytics message naming the receiver source.
package com.google.android.gms.internal.cast;

public class l2_2 {
    public String source;

    public static t1_2.Builder<l2_2> l() { return new t1_2.Builder<>(new l2_2()); }
    public static void m(l2_2 m, String v) { m.source = v; }
}
