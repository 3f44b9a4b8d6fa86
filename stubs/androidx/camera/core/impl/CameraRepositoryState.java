// Stand-in for a shortened CameraX piece: the camera repository (cameras by id, those releasing, the deinit future).
package androidx.camera.core.impl;

import androidx.concurrent.futures.FutureCompleter;

import com.google.common.util.concurrent.ObjectListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CameraRepositoryState {
    public final Object lock = new Object();
    public final Map<String, InternalCamera> cameras = new LinkedHashMap<>();
    public final Set<InternalCamera> releasingCameras = new HashSet<>();
    public ObjectListenableFuture deinitFuture;
    public FutureCompleter deinitCompleter;
}
