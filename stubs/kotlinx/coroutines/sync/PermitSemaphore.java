// Stand-in for a shortened kotlinx-coroutines piece: a semaphore; release() gives back a permit.
package kotlinx.coroutines.sync;

import java.util.concurrent.Semaphore;

public class PermitSemaphore {
    private final Semaphore permits;

    public PermitSemaphore(int permits) {
        this.permits = new Semaphore(permits);
    }

    public void release() {
        permits.release();
    }
}
