// Stand-in for a shortened Cast piece: a counter (first a and last b time, base c, count d, type e).
package com.google.android.gms.internal.cast;

import java.util.concurrent.atomic.AtomicLong;

public class c_2 {
    public long a;
    public long b;
    public final long c;
    public final AtomicLong d = new AtomicLong();
    public final int e;

    public c_2(int type, long base) {
        this.e = type;
        this.c = base;
    }
}
