// Stand-in for XPopup's AttachListPopupView (XPopup is not served).
package com.lxj.xpopup.impl;

import android.content.Context;

public class AttachListPopupView extends com.lxj.xpopup.core.AttachPopupView {
    public AttachListPopupView(Context context) {
        super(context);
    }
}
