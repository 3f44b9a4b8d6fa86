// Stand-in for a shortened kotlinx-coroutines piece: the thread state a context's fold carries.
package kotlinx.coroutines.internal;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class t_2 {
    /** The context whose elements update the thread. */
    public final CoroutineContext a;
    private final Object[] values;
    private final ThreadContextElement<?>[] elements;
    private int i;

    public t_2(CoroutineContext context, int n) {
        this.a = context;
        this.values = new Object[n];
        this.elements = new ThreadContextElement<?>[n];
    }

    /** Keeps element and the thread value it replaced, in fold order. */
    public void b(ThreadContextElement<?> element, Object oldValue) {
        values[i] = oldValue;
        elements[i++] = element;
    }
}
