// Stand-in for a shortened CameraX piece: the CameraX instance (its camera repository, camera executor and retry scheduler).
package androidx.camera.core;

import androidx.camera.core.impl.CameraRepositoryState;

import java.util.concurrent.Executor;

public final class CameraXInstance {
    public final CameraRepositoryState cameraRepository;
    public final Executor cameraExecutor;
    /** Schedules the retries of a failed start; shutting down cancels them (cancelAll()). */
    public final RetryScheduler retryScheduler = new RetryScheduler();

    public CameraXInstance(CameraRepositoryState repository, Executor cameraExecutor) {
        this.cameraRepository = repository;
        this.cameraExecutor = cameraExecutor;
    }

    public static final class RetryScheduler {
        private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

        public void post(Runnable retry, long delayMillis) {
            handler.postDelayed(retry, delayMillis);
        }

        /** Cancels every pending retry. */
        public void cancelAll() {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
