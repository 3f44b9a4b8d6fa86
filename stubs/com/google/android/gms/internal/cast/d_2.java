// Stand-in for a shortened Cast piece: the cast options an analytics session reads (a() is the receiver app source).
package com.google.android.gms.internal.cast;

public class d_2 {
    private final String source;

    public d_2(String source) {
        this.source = source;
    }

    public Object a() {
        return source;
    }
}
