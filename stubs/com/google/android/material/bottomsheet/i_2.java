// Stand-in for a shortened Material piece: the bottom sheet dialog as the code reads it (behavior f, sheet i, cancel flags j, k, l, inset callback m).
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends BottomSheetDialog {
    public BottomSheetBehavior<FrameLayout> f;
    public FrameLayout i;
    /** Cancelable. */
    public boolean j = true;
    /** Cancels on a touch outside, once read from the theme (l). */
    public boolean k = true;
    public boolean l;
    public h_2 m;

    public i_2(Context context) {
        super(context);
        f = getBehavior();
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        i = findViewById(com.google.android.material.R.id.design_bottom_sheet);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        j = cancelable;
    }
}
