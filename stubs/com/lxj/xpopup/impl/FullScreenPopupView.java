// Stand-in for XPopup's FullScreenPopupView (XPopup is not served).
package com.lxj.xpopup.impl;

import android.content.Context;

public class FullScreenPopupView extends com.lxj.xpopup.core.BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }
}
