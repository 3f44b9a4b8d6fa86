// Stand-in for a shortened CameraX piece: a surface request (resolution, dynamic range, result completer, cancel).
package androidx.camera.core;

import android.util.Size;

import androidx.concurrent.futures.FutureCompleter;

public final class SurfaceRequestRecord {
    public final Size resolution;
    public final DynamicRange dynamicRange;
    public final FutureCompleter surfaceRecreationCompleter;
    private boolean cancelled;

    public SurfaceRequestRecord(Size resolution, DynamicRange dynamicRange, FutureCompleter surfaceRecreationCompleter) {
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.surfaceRecreationCompleter = surfaceRecreationCompleter;
    }

    /** Reports that no surface will be provided; true when this call cancelled the request. */
    public boolean willNotProvideSurface() {
        synchronized (this) {
            if (cancelled) {
                return false;
            }
            cancelled = true;
            return true;
        }
    }
}
