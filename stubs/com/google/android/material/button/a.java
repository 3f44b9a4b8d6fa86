// Stand-in for a shortened Material piece: the extended FAB's size (width a, paddings b and l, height, layout params i).
package com.google.android.material.button;

import android.view.ViewGroup;

public interface a {
    int a();

    int b();

    int getHeight();

    ViewGroup.LayoutParams i();

    int l();
}
