// Stand-in for a shortened CameraX piece: the CameraX initialisation step run on the camera executor.
package androidx.camera.core;

import android.content.Context;

import androidx.concurrent.futures.j_2;

import java.util.concurrent.Executor;

public final class x_2 implements Runnable {
    public final y_2 a;
    public final Context b;
    public final Executor c;
    public final int d;
    public final j_2 e;
    public final long f;

    public x_2(y_2 cameraX, Context context, Executor executor, int attempts, j_2 completer, long startMs) {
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
