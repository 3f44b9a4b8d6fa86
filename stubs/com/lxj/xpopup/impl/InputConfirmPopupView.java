// Stand-in for XPopup's InputConfirmPopupView (XPopup is not served): a popup holding one input field.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class InputConfirmPopupView extends com.lxj.xpopup.core.BasePopupView {
    /** The input field. */
    public final View inputField;

    public InputConfirmPopupView(Context context) {
        super(context);
        inputField = new EditText(context);
        addView(inputField);
    }
}
