// Stand-in for a shortened Material piece: the dropdown end icon of a text field (its list, and whether its popup shows).
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

public class DropdownEndIcon {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean popupShowing;
    public final Checkable icon;

    public DropdownEndIcon(Checkable icon) {
        this.icon = icon;
    }

    /** Marks the icon as open or closed. */
    public void setEndIconChecked(boolean open) {
        if (icon != null) {
            icon.setChecked(open);
        }
    }

    /** Opens the dropdown when closed, closes it when open. */
    public void showHideDropdown() {
        if (autoCompleteTextView == null) {
            return;
        }
        if (autoCompleteTextView.isPopupShowing()) {
            autoCompleteTextView.dismissDropDown();
        } else {
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.showDropDown();
        }
        popupShowing = autoCompleteTextView.isPopupShowing();
        setEndIconChecked(popupShowing);
    }
}
