package holder;

import java.lang.ref.WeakReference;

/**
 * Holds a result listener weakly, so a pending request does not keep its screen alive; a collected
 * listener gets no result.
 */
public class ListenerHolder {
    public final WeakReference<Object> listenerRef;

    public ListenerHolder(Object listener) {
        this.listenerRef = new WeakReference<>(listener);
    }
}
