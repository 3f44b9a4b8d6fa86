// Stand-in for a shortened Material piece: view helpers (f: whether the view lays out right to left).
package com.google.android.material.internal;

import android.view.View;

public class l0_2 {
    public static boolean f(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
