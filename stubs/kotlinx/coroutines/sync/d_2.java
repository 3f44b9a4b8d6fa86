// Stand-in for a shortened kotlinx-coroutines piece: a mutex and its owner; c(owner) unlocks it.
package kotlinx.coroutines.sync;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class d_2 extends g {
    /** The owner of the lock. */
    public static final AtomicReferenceFieldUpdater<d_2, Object> g_2 =
            AtomicReferenceFieldUpdater.newUpdater(d_2.class, Object.class, "owner");

    volatile Object owner;

    public d_2() {
        super(1);
    }

    /** Unlocks the mutex held by owner (null: by anyone). */
    public void c(Object owner) {
        Object held = g_2.get(this);
        if (owner != null && held != null && held != owner) {
            throw new IllegalStateException("This mutex is locked by " + held + ", but " + owner + " is expected");
        }
        g_2.set(this, null);
        b();
    }
}
