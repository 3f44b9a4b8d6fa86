// Stand-in for a shortened CameraX piece: an internal camera (its state, its information and its release).
package androidx.camera.core.impl;

import com.google.common.util.concurrent.ObjectListenableFuture;

public interface InternalCamera {
    Observable<CameraInternal.State> getCameraState();

    InternalCameraInfo getCameraInfoInternal();

    ObjectListenableFuture release();
}
