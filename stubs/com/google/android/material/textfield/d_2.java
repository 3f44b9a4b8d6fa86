// Stand-in for a shortened Material piece: the clear-text end icon of a text field (edit text i; shown while it has focus and text).
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

public class d_2 {
    public EditText i;
    public final View icon;

    public d_2(View icon) {
        this.icon = icon;
    }

    /** Shows the icon when the field has focus and text, else hides it. */
    public void p() {
        s(i != null && i.hasFocus() && i.getText() != null && i.getText().length() > 0);
    }

    public void s(boolean show) {
        if (icon != null) {
            icon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
