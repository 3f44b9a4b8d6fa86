// Stand-in for androidx-customview-poolingcontainer's holder of a view's listeners (internal in the library).
package androidx.customview.poolingcontainer;

import java.util.ArrayList;

public final class PoolingListenerHolder {
    /** The listeners. */
    public final ArrayList<Object> listeners = new ArrayList<>();
}
