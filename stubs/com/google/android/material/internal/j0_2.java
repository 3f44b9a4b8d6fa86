// Stand-in for a shortened Material piece: a listener for window insets applied with a view's initial padding.
package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface j0_2 {
    WindowInsetsCompat k(View view, WindowInsetsCompat insets, k0_2 initialPadding);
}
