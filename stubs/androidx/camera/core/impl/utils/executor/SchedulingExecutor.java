// Stand-in for a shortened CameraX piece: a scheduled executor.
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.ScheduledExecutorService;

public interface SchedulingExecutor extends ScheduledExecutorService {
}
