// Stand-in for a shortened CameraX piece: the executor that runs each task on the calling thread.
package u2;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import java.util.concurrent.Executor;

public final class m_2 {
    private m_2() {
    }

    public static Executor r() {
        return CameraXExecutors.directExecutor();
    }
}
