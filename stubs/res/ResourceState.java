// Stand-in for ResourcesCompat's per-thread TypedValue holder, which AndroidX keeps private.
package res;

import android.util.TypedValue;

public final class ResourceState {
    public static final ThreadLocal<TypedValue> threadLocal = new ThreadLocal<>();

    private ResourceState() {
    }
}
