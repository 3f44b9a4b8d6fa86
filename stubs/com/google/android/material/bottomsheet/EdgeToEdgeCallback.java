// Stand-in for a shortened Material piece: the bottom sheet's edge-to-edge callback (pads the sheet under the status bar once it reaches the top).
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.Window;
import androidx.core.view.WindowInsetsCompat;

public class EdgeToEdgeCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final View sheet;
    private final int topInset;
    private final int initialPaddingTop;
    private Window window;

    public EdgeToEdgeCallback(View sheet, WindowInsetsCompat insets) {
        this.sheet = sheet;
        this.topInset = insets.getSystemWindowInsetTop();
        this.initialPaddingTop = sheet == null ? 0 : sheet.getPaddingTop();
    }

    public void setWindow(Window window) {
        // The window is only stored here, unlike Material's callback, which also switches the
        // status bar icons between light and dark as the sheet passes under it.
        this.window = window;
        if (sheet != null) {
            update(sheet);
        }
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        update(bottomSheet);
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        update(bottomSheet);
    }

    private void update(View bottomSheet) {
        int extra = bottomSheet.getTop() < topInset ? topInset - bottomSheet.getTop() : 0;
        bottomSheet.setPadding(bottomSheet.getPaddingLeft(), initialPaddingTop + extra,
                bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
    }
}
