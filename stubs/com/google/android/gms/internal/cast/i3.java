// Stand-in for a shortened Cast piece: a media command record (name a, count b, status c, first d and last e time, base f).
package com.google.android.gms.internal.cast;

public class i3 {
    public final String a;
    public long b;
    public int c;
    public long d;
    public long e;
    public final long f;

    public i3(String name, long base) {
        this.a = name;
        this.f = base;
    }
}
