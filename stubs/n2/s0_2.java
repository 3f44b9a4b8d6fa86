// Stand-in for a shortened androidx-transition piece: suppressing a view group's layout (API 29's call).
package n2;

import android.view.ViewGroup;

public final class s0_2 {
    private s0_2() {
    }

    /** Throws NoSuchMethodError below API 29. */
    public static void b(ViewGroup group, boolean suppress) {
        group.suppressLayout(suppress);
    }
}
