// Stand-in for ResourcesCompat's per-thread TypedValue holder, which AndroidX keeps private.
package androidx.core.content.res;

import android.util.TypedValue;

public final class TempTypedValue {
    public static final ThreadLocal<TypedValue> threadLocal = new ThreadLocal<>();

    private TempTypedValue() {
    }
}
