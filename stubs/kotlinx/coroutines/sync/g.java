// Stand-in for a shortened kotlinx-coroutines piece: a semaphore; b() gives back a permit.
package kotlinx.coroutines.sync;

import java.util.concurrent.Semaphore;

public class g {
    private final Semaphore permits;

    public g(int permits) {
        this.permits = new Semaphore(permits);
    }

    public void b() {
        permits.release();
    }
}
