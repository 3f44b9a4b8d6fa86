// Stand-in for a shortened Material piece: the dropdown end icon of a text field (list h; m while its popup shows).
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

public class i_2 {
    public AutoCompleteTextView h;
    public boolean m;
    public final Checkable icon;

    public i_2(Checkable icon) {
        this.icon = icon;
    }

    /** Marks the icon as open or closed. */
    public void s(boolean open) {
        if (icon != null) {
            icon.setChecked(open);
        }
    }

    /** Opens the dropdown when closed, closes it when open. */
    public void t() {
        if (h == null) {
            return;
        }
        if (h.isPopupShowing()) {
            h.dismissDropDown();
        } else {
            h.requestFocus();
            h.showDropDown();
        }
        m = h.isPopupShowing();
        s(m);
    }
}
