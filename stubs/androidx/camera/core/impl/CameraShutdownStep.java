// Stand-in for a CameraX piece under a short name: a step of the camera shutdown, chosen by kind.
package androidx.camera.core.impl;

import androidx.camera.core.impl.CameraRepositoryState;
import androidx.concurrent.futures.FutureCompleter;

public final class CameraShutdownStep implements Runnable {
    public final Object owner;
    public final Object value;
    public final int kind;

    public CameraShutdownStep(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                // A released camera leaves the repository; the last one completes its deinit.
                CameraRepositoryState repository = (CameraRepositoryState) owner;
                synchronized (repository.lock) {
                    repository.releasingCameras.remove(value);
                    if (repository.releasingCameras.isEmpty() && repository.deinitCompleter != null) {
                        repository.deinitCompleter.set(null);
                        repository.deinitCompleter = null;
                        repository.deinitFuture = null;
                    }
                }
                break;
            }
            default:
                // The shutdown is done once the repository is.
                ((FutureCompleter) value).set(null);
                break;
        }
    }
}
