// Stand-in for XPopup's CenterListPopupView (XPopup is not served).
package com.lxj.xpopup.impl;

import android.content.Context;

public class CenterListPopupView extends com.lxj.xpopup.core.BasePopupView {
    public CenterListPopupView(Context context) {
        super(context);
    }

    /** The checked row, or -1 when no row is checked. */
    public int checkedPosition = -1;
}
