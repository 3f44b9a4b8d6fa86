// Stand-in for CameraX's shared executors under a short name: the default background executor.
package app.executor;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Executor defaultExecutor() {
        return CameraXExecutors.ioExecutor();
    }
}
