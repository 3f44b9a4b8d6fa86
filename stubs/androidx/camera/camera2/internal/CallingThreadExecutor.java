// Stand-in for a shortened CameraX piece: a task that runs on the calling thread (kind 0).
package androidx.camera.camera2.internal;

import java.util.concurrent.Executor;

public final class CallingThreadExecutor implements Executor {
    public final int kind;

    public CallingThreadExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
