// Stand-in for a shortened kotlinx-coroutines piece: the thread state a context's fold carries.
package kotlinx.coroutines.internal;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ContextThreadState {
    /** The context whose elements update the thread. */
    public final CoroutineContext context;
    private final Object[] values;
    private final ThreadContextElement<?>[] elements;
    private int i;

    public ContextThreadState(CoroutineContext context, int n) {
        this.context = context;
        this.values = new Object[n];
        this.elements = new ThreadContextElement<?>[n];
    }

    /** Keeps element and the thread value it replaced, in fold order. */
    public void append(ThreadContextElement<?> element, Object oldValue) {
        values[i] = oldValue;
        elements[i++] = element;
    }
}
