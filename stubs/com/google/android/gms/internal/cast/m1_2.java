// Stand-in for a shortened Cast piece: the analytics message naming the sender client (its id and app id).
package com.google.android.gms.internal.cast;

public class m1_2 {
    public String clientId;
    public String appId;

    public static t1_2.Builder<m1_2> l() { return new t1_2.Builder<>(new m1_2()); }
    public static void n(m1_2 m, String v) { m.clientId = v; }
    public static void m(m1_2 m, String v) { m.appId = v; }
}
