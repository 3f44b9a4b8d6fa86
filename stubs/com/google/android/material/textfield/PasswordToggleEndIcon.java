// Stand-in for a shortened Material piece: the password toggle end icon of a text field (checked while the text shows).
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.Checkable;
import android.widget.EditText;

public class PasswordToggleEndIcon {
    public EditText editText;
    public final Checkable icon;

    public PasswordToggleEndIcon(Checkable icon) {
        this.icon = icon;
    }

    public void refreshIconState() {
        if (icon != null && editText != null) {
            icon.setChecked(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
