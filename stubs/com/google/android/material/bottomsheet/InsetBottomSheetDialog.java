// Stand-in for a shortened Material piece: the bottom sheet dialog as the code reads it (its behavior and sheet, the cancel flags and the edge-to-edge inset callback).
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.widget.FrameLayout;

public class InsetBottomSheetDialog extends BottomSheetDialog {
    public BottomSheetBehavior<FrameLayout> behavior;
    public FrameLayout bottomSheet;
    public boolean cancelable = true;
    /** Cancels on a touch outside, once read from the theme (canceledOnTouchOutsideSet). */
    public boolean canceledOnTouchOutside = true;
    public boolean canceledOnTouchOutsideSet;
    public EdgeToEdgeCallback edgeToEdgeCallback;

    public InsetBottomSheetDialog(Context context) {
        super(context);
        behavior = getBehavior();
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }
}
