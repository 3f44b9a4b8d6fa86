// Stand-in for a shortened Cast piece: a state transition (type a, time b, base time c).
package com.google.android.gms.internal.cast;

public class b_2 {
    public final int a;
    public final long b;
    public final long c;

    public b_2(int type, long time, long base) {
        this.a = type;
        this.b = time;
        this.c = base;
    }
}
