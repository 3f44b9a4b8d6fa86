// Stand-in access to the Material library's AppBarLayout inset state that has no public accessor (the app's insets callback keeps it).
package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Field;

public final class AppBarInsets {
    private AppBarInsets() {
    }

    /** The insets the layout last applied (null when it does not fit system windows). */
    public static WindowInsetsCompat lastInsets(AppBarLayout layout) {
        try {
            return (WindowInsetsCompat) field().get(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setLastInsets(AppBarLayout layout, WindowInsetsCompat insets) {
        try {
            field().set(layout, insets);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int topInset(AppBarLayout layout) {
        return layout.getTopInset();
    }

    private static Field field() throws NoSuchFieldException {
        Field field = AppBarLayout.class.getDeclaredField("lastInsets");
        field.setAccessible(true);
        return field;
    }
}
