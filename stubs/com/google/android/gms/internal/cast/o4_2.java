// Stand-in for a shortened Cast piece: the session listener that feeds an analytics holder (l is the session it is attached to).
package com.google.android.gms.internal.cast;

public class o4_2 {
    public final Object a;
    public w6_2 l;

    public o4_2(Object holder) {
        this.a = holder;
    }
}
