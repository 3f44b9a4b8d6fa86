// Stand-in for a shortened CameraX piece: the CameraX initialisation step run on the camera executor.
package androidx.camera.core;

import android.content.Context;

import androidx.concurrent.futures.FutureCompleter;

import java.util.concurrent.Executor;

public final class CameraXInitTask implements Runnable {
    public final CameraXInstance a;
    public final Context b;
    public final Executor c;
    public final int d;
    public final FutureCompleter e;
    public final long f;

    public CameraXInitTask(CameraXInstance cameraX, Context context, Executor executor, int attempts, FutureCompleter completer, long startMs) {
        this.a = cameraX;
        this.b = context;
        this.c = executor;
        this.d = attempts;
        this.e = completer;
        this.f = startMs;
    }

    /** There is no camera hardware to probe here: initialisation completes at once. */
    @Override
    public void run() {
        e.a(null);
    }
}
