// Stand-in for a shortened Material piece: a navigation bar's saved state (the menu presenter's bundle).
package com.google.android.material.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.customview.view.AbsSavedState;

public class f_2 extends AbsSavedState {
    public Bundle c;

    public f_2(Parcelable superState) {
        super(superState);
    }

    public f_2(Parcel source) {
        this(source, null);
    }

    public f_2(Parcel source, ClassLoader loader) {
        super(source, loader == null ? f_2.class.getClassLoader() : loader);
        c = source.readBundle(loader == null ? f_2.class.getClassLoader() : loader);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeBundle(c);
    }
}
