// Stand-in for a shortened Cast SDK piece (Cast is a service): a pending media request: its result, set once, and its progress listeners.
package q7;

import java.util.concurrent.CopyOnWriteArrayList;

public class w_2 {
    public final Listeners n = new Listeners();
    private Object result;

    /** The listeners of the request's progress. */
    public static final class Listeners {
        /** The listeners (a CopyOnWriteArrayList of g). */
        public final Object i = new CopyOnWriteArrayList<g>();
    }

    /** Sets the result; throws when it is already set. */
    public synchronized void e(Object result) {
        if (this.result != null) {
            throw new IllegalStateException("Results have already been set");
        }
        this.result = result;
    }
}
