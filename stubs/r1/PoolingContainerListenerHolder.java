// Stand-in for androidx-customview-poolingcontainer's holder of a view's listeners (internal in the library).
package r1;

import java.util.ArrayList;

public final class PoolingContainerListenerHolder {
    /** The listeners. */
    public final ArrayList<Object> a = new ArrayList<>();
}
