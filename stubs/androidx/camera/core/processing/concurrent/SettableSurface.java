// Stand-in for a CameraX internal under a short name: a surface that is handed over later; its future completes once it is set.
package androidx.camera.core.processing.concurrent;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class SettableSurface {
    private final SettableFuture<Surface> future = SettableFuture.create();

    public ListenableFuture<Surface> surfaceFuture() {
        return future;
    }

    /** True when this call provided the surface. */
    public boolean set(Surface surface) {
        return future.set(surface);
    }
}
