// Stand-in for a shortened CameraX piece: a deferrable surface (getSurface() is the future of its surface).
package androidx.camera.core.impl;

import com.google.common.util.concurrent.ObjectListenableFuture;

public interface DeferredSurface {
    ObjectListenableFuture getSurface();
}
