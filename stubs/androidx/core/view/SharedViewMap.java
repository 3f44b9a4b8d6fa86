// Stand-in for a shortened core piece: the view helper's shared map of views.
package androidx.core.view;

import java.util.WeakHashMap;

public final class SharedViewMap {
    public static final WeakHashMap map = new WeakHashMap();
}
