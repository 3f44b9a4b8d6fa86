// Stand-in for a shortened Material piece: the clear-text end icon of a text field (shown while its edit text has focus and text).
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

public class ClearTextEndIcon {
    public EditText editText;
    public final View icon;

    public ClearTextEndIcon(View icon) {
        this.icon = icon;
    }

    /** Shows the icon when the field has focus and text, else hides it. */
    public void refreshIconState() {
        animateIcon(editText != null && editText.hasFocus() && editText.getText() != null && editText.getText().length() > 0);
    }

    public void animateIcon(boolean show) {
        if (icon != null) {
            icon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
