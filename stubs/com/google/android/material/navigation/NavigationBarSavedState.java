// Stand-in for a shortened Material piece: a navigation bar's saved state (the menu presenter's bundle).
package com.google.android.material.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.customview.view.AbsSavedState;

public class NavigationBarSavedState extends AbsSavedState {
    public Bundle menuPresenterState;

    public NavigationBarSavedState(Parcelable superState) {
        super(superState);
    }

    public NavigationBarSavedState(Parcel source) {
        this(source, null);
    }

    public NavigationBarSavedState(Parcel source, ClassLoader loader) {
        super(source, loader == null ? NavigationBarSavedState.class.getClassLoader() : loader);
        menuPresenterState = source.readBundle(loader == null ? NavigationBarSavedState.class.getClassLoader() : loader);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeBundle(menuPresenterState);
    }
}
