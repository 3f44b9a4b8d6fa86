// Stand-in for a CameraX piece under a short name: a step of the camera shutdown, chosen by kind.
package androidx.camera.core.impl;

import androidx.camera.core.impl.CameraRepositoryState;
import androidx.concurrent.futures.FutureCompleter;

public final class CameraShutdownStep implements Runnable {
    public final Object a;
    public final Object b;
    public final int c;

    public CameraShutdownStep(Object owner, Object value, int kind) {
        this.a = owner;
        this.b = value;
        this.c = kind;
    }

    @Override
    public void run() {
        switch (c) {
            case 10: {
                // A released camera leaves the repository; the last one completes its deinit.
                CameraRepositoryState repository = (CameraRepositoryState) a;
                synchronized (repository.a) {
                    repository.c.remove(b);
                    if (repository.c.isEmpty() && repository.e != null) {
                        repository.e.a(null);
                        repository.e = null;
                        repository.d = null;
                    }
                }
                break;
            }
            default:
                // The shutdown is done once the repository is.
                ((FutureCompleter) b).a(null);
                break;
        }
    }
}
