// Stand-in for a library piece under a short name: a value made once, on first use.
package app.support;

import java.util.concurrent.Callable;

public final class LazyFactory {
    private final Object source;
    private Object value;
    private boolean made;

    private LazyFactory(Object source) {
        this.source = source;
    }

    /** A lazy holder of source; a Callable source is called on the first get(). */
    public static LazyFactory create(Object source) {
        return new LazyFactory(source);
    }

    public synchronized Object get() throws Exception {
        if (!made) {
            value = source instanceof Callable ? ((Callable<?>) source).call() : source;
            made = true;
        }
        return value;
    }
}
