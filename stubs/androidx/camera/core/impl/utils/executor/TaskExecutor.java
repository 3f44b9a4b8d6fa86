// Stand-in for a shortened CameraX piece: an executor.
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
