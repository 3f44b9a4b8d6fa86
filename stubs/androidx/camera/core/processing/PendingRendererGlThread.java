// Stand-in for a shortened CameraX piece (the camera is a device): the GL thread of a renderer before it is opened: runs tasks one at a time.
package androidx.camera.core.processing;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class PendingRendererGlThread {
    private final ExecutorService glThread = Executors.newSingleThreadExecutor();

    /** Runs task on the GL thread, or onRejected when the thread is shut down. */
    public void executeSafely(Object task, Object onRejected) {
        try {
            glThread.execute((Runnable) task);
        } catch (RejectedExecutionException e) {
            ((Runnable) onRejected).run();
        }
    }
}
