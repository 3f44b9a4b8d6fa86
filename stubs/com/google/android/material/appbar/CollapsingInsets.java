// Stand-in for Material's own access to a collapsing toolbar layout's last window insets (package-private in Material).
package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

public final class CollapsingInsets {
    private CollapsingInsets() {
    }

    public static WindowInsetsCompat get(CollapsingToolbarLayout layout) {
        return layout.lastInsets;
    }

    public static void set(CollapsingToolbarLayout layout, WindowInsetsCompat insets) {
        layout.lastInsets = insets;
    }
}
