// Stand-in for a shortened CameraX piece (the camera is a device): a listener that cancels the future it holds when the call it listens to ends.
package a0;

import java.util.concurrent.Future;

public final class h_2 implements Runnable {
    private final Object future;
    private final int kind;

    public h_2(Object future, int kind) {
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
