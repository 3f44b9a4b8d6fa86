// Stand-in for a shortened Cast SDK piece (Cast is a service): a pending media request: its result, set once, and its progress listeners.
package com.google.android.gms.cast.internal;

import java.util.concurrent.CopyOnWriteArrayList;

public class PendingMediaRequest {
    public final Listeners listeners = new Listeners();
    private Object result;

    /** The listeners of the request's progress. */
    public static final class Listeners {
        /** The listeners (a CopyOnWriteArrayList of MediaRequestListener). */
        public final Object list = new CopyOnWriteArrayList<MediaRequestListener>();
    }

    /** Sets the result; throws when it is already set. */
    public synchronized void setResult(Object result) {
        if (this.result != null) {
            throw new IllegalStateException("Results have already been set");
        }
        this.result = result;
    }
}
