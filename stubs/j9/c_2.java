// Stand-in for a shortened Material Components piece: resolving a theme attribute.
package j9;

import android.content.Context;
import android.util.TypedValue;

public final class c_2 {
    private c_2() {
    }

    /** The value of attr in the context's theme, or null when the theme does not set it. */
    public static TypedValue a(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
