// Stand-in for a CameraX piece under a short name: a step of the camera shutdown, chosen by kind.
package app.runnables;

import androidx.camera.core.impl.h0_2;
import androidx.concurrent.futures.j_2;

public final class IndexedRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final int c;

    public IndexedRunnable(Object owner, Object value, int kind) {
        this.a = owner;
        this.b = value;
        this.c = kind;
    }

    @Override
    public void run() {
        switch (c) {
            case 10: {
                // A released camera leaves the repository; the last one completes its deinit.
                h0_2 repository = (h0_2) a;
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
                ((j_2) b).a(null);
                break;
        }
    }
}
