// Stand-in for XPopup's BottomListPopupView (XPopup is not served).
package com.lxj.xpopup.impl;

import android.content.Context;

public class BottomListPopupView extends com.lxj.xpopup.core.BottomPopupView {
    public BottomListPopupView(Context context) {
        super(context);
    }

    /** The checked row, or -1 when no row is checked. */
    public int checkedPosition = -1;
}
