// Stand-in access to the Material library's NavigationRailView per-side inset flags, which have no public getter (the app's insets listener reads them).
package com.google.android.material.navigationrail;

import java.lang.reflect.Field;

public final class RailInsets {
    private RailInsets() {
    }

    /** Whether the top inset is padded; null when the view leaves it to fitsSystemWindows. */
    public static Boolean top(NavigationRailView view) {
        return flag(view, "paddingTopSystemWindowInsets");
    }

    public static Boolean bottom(NavigationRailView view) {
        return flag(view, "paddingBottomSystemWindowInsets");
    }

    /** Null as well in library versions that keep no start flag. */
    public static Boolean start(NavigationRailView view) {
        return flag(view, "paddingStartSystemWindowInsets");
    }

    private static Boolean flag(NavigationRailView view, String name) {
        try {
            Field field = NavigationRailView.class.getDeclaredField(name);
            field.setAccessible(true);
            return (Boolean) field.get(view);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
