// Stand-in for a shortened CameraX piece (the camera is a device): a listener that cancels the future it holds when the call it listens to ends.
package androidx.camera.core.impl.utils.futures;

import java.util.concurrent.Future;

public final class FutureCanceller implements Runnable {
    private final Object future;
    private final int kind;

    public FutureCanceller(Object future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (future instanceof Future) {
            ((Future<?>) future).cancel(true);
        }
    }
}
