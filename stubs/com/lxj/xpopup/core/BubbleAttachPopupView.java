// Stand-in for XPopup's BubbleAttachPopupView (XPopup is not served).
package com.lxj.xpopup.core;

import android.content.Context;

public class BubbleAttachPopupView extends BasePopupView {
    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    /** Places the bubble beside its anchor again. */
    public void doAttach() {
        requestLayout();
    }
}
