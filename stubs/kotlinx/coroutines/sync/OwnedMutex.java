// Stand-in for a shortened kotlinx-coroutines piece: a mutex and its owner; unlock(owner) unlocks it.
package kotlinx.coroutines.sync;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class OwnedMutex extends PermitSemaphore {
    /** The owner of the lock. */
    public static final AtomicReferenceFieldUpdater<OwnedMutex, Object> OWNER =
            AtomicReferenceFieldUpdater.newUpdater(OwnedMutex.class, Object.class, "owner");

    volatile Object owner;

    public OwnedMutex() {
        super(1);
    }

    /** Unlocks the mutex held by owner (null: by anyone). */
    public void unlock(Object owner) {
        Object held = OWNER.get(this);
        if (owner != null && held != null && held != owner) {
            throw new IllegalStateException("This mutex is locked by " + held + ", but " + owner + " is expected");
        }
        OWNER.set(this, null);
        release();
    }
}
