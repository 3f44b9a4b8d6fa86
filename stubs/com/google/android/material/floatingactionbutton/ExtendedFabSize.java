// Stand-in for the Material library's package-private ExtendedFloatingActionButton size interface (the size a morph animates to).
package com.google.android.material.floatingactionbutton;

import android.view.ViewGroup;

public interface ExtendedFabSize {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
