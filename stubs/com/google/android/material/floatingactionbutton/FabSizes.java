// Stand-in for Material's own access to the extended FAB's collapsed size and padding (package-private in Material); it calls the real getters.
package com.google.android.material.floatingactionbutton;

public final class FabSizes {
    private FabSizes() {
    }

    public static int collapsedSize(ExtendedFloatingActionButton fab) {
        return fab.getCollapsedSize();
    }

    public static int collapsedPadding(ExtendedFloatingActionButton fab) {
        return fab.getCollapsedPadding();
    }
}
