// Stand-in for XPopup's AttachPopupView (XPopup is not served).
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    /** Places the popup beside its anchor again. */
    public void doAttach() {
        requestLayout();
    }
}
