// Stand-in for a shortened Material piece: the password toggle end icon of a text field (edit text f; checked while the text shows).
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.Checkable;
import android.widget.EditText;

public class t_2 {
    public EditText f;
    public final Checkable icon;

    public t_2(Checkable icon) {
        this.icon = icon;
    }

    public void p() {
        if (icon != null && f != null) {
            icon.setChecked(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
