// Stand-in for a shortened Material piece: the collapsing text helper (its collapsed and expanded typefaces, redrawn on change).
package com.google.android.material.internal;

import android.graphics.Typeface;
import android.view.View;
import java.util.Objects;

public class c_2 {
    public final View a;
    public Typeface collapsedTypeface;
    public Typeface expandedTypeface;

    public c_2(View view) {
        this.a = view;
    }

    /** Sets the collapsed typeface; true when it changed. */
    public boolean m(Typeface typeface) {
        if (Objects.equals(collapsedTypeface, typeface)) return false;
        collapsedTypeface = typeface;
        return true;
    }

    /** Sets the expanded typeface; true when it changed. */
    public boolean o(Typeface typeface) {
        if (Objects.equals(expandedTypeface, typeface)) return false;
        expandedTypeface = typeface;
        return true;
    }

    /** Lays the text out again and redraws. */
    public void i(boolean force) {
        if (a != null && (force || a.getHeight() > 0)) {
            a.requestLayout();
            a.invalidate();
        }
    }
}
