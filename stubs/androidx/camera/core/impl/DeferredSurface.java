// Stand-in for a shortened CameraX piece: a deferrable surface (c() is the future of its surface).
package androidx.camera.core.impl;

import com.google.common.util.concurrent.ObjectListenableFuture;

public interface DeferredSurface {
    ObjectListenableFuture c();
}
