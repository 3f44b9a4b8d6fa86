// Stand-in access to the Material library's ExtendedFloatingActionButton size state that has no public getter (collapsed size and padding, extended paddings; the app's size callbacks read it).
package com.google.android.material.floatingactionbutton;

import java.lang.reflect.Field;

public final class ExtendedSizes {
    private ExtendedSizes() {
    }

    public static int collapsedSize(ExtendedFloatingActionButton button) {
        return button.getCollapsedSize();
    }

    public static int collapsedPadding(ExtendedFloatingActionButton button) {
        return button.getCollapsedPadding();
    }

    /** The start padding the button has while extended. */
    public static int extendedPaddingStart(ExtendedFloatingActionButton button) {
        return intField(button, "extendedPaddingStart");
    }

    /** The end padding the button has while extended. */
    public static int extendedPaddingEnd(ExtendedFloatingActionButton button) {
        return intField(button, "extendedPaddingEnd");
    }

    private static int intField(ExtendedFloatingActionButton button, String name) {
        try {
            Field field = ExtendedFloatingActionButton.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(button);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
