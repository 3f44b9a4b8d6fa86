package lookup;

import android.util.SparseArray;

/** Names of the data-binding variable ids (BR); 0 is "_all", the only one the layouts use. */
public final class BindingIdNames {
    public static final SparseArray<String> keys = new SparseArray<>(1);

    static {
        keys.put(0, "_all");
    }

    private BindingIdNames() {
    }
}
