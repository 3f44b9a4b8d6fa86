// Stand-in for a shortened Cast piece: a session event (type e, time b, session stamp d, optional count a and flag c).
package com.google.android.gms.internal.cast;

public class x6_2 {
    public Integer a;
    public long b;
    public Boolean c;
    public long d;
    public final int e;

    public x6_2(int type) {
        this.e = type;
        this.b = android.os.SystemClock.elapsedRealtime();
    }
}
