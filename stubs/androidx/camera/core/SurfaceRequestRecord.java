// Stand-in for a shortened CameraX piece: a surface request (resolution, dynamic range, result completer, cancel).
package androidx.camera.core;

import android.util.Size;

import androidx.concurrent.futures.FutureCompleter;

public final class SurfaceRequestRecord {
    public final Size b;
    public final DynamicRange c;
    public final FutureCompleter i;
    private boolean cancelled;

    public SurfaceRequestRecord(Size resolution, DynamicRange dynamicRange, FutureCompleter surfaceRecreationCompleter) {
        this.b = resolution;
        this.c = dynamicRange;
        this.i = surfaceRecreationCompleter;
    }

    /** Reports that no surface will be provided; true when this call cancelled the request. */
    public boolean c() {
        synchronized (this) {
            if (cancelled) {
                return false;
            }
            cancelled = true;
            return true;
        }
    }
}
