// Stand-in for a shortened Material piece: a view's relative padding (start a, top b, end c, bottom d).
package com.google.android.material.internal;

import android.view.View;

public class k0_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public k0_2(int start, int top, int end, int bottom) {
        a = start;
        b = top;
        c = end;
        d = bottom;
    }

    public k0_2(View view) {
        this(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }
}
