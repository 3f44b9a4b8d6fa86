// Stand-in for a shortened CameraX piece: the CameraX initialisation step run on the camera executor.
package androidx.camera.core;

import android.content.Context;

import androidx.concurrent.futures.FutureCompleter;

import java.util.concurrent.Executor;

public final class CameraXInitTask implements Runnable {
    public final CameraXInstance cameraX;
    public final Context context;
    public final Executor executor;
    public final int attempts;
    public final FutureCompleter completer;
    public final long startMs;

    public CameraXInitTask(CameraXInstance cameraX, Context context, Executor executor, int attempts, FutureCompleter completer, long startMs) {
        this.cameraX = cameraX;
        this.context = context;
        this.executor = executor;
        this.attempts = attempts;
        this.completer = completer;
        this.startMs = startMs;
    }

    /** There is no camera hardware to probe here: initialisation completes at once. */
    @Override
    public void run() {
        completer.set(null);
    }
}
