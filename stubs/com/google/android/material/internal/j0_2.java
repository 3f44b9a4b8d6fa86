// Stand-in for a shortened Material piece: a listener for window insets applied with a view's initial padding.
package com.google.android.material.internal;

public interface j0_2 {
}
