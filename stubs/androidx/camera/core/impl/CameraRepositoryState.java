// Stand-in for a shortened CameraX piece: the camera repository (cameras by id, those releasing, the deinit future).
package androidx.camera.core.impl;

import androidx.concurrent.futures.FutureCompleter;

import com.google.common.util.concurrent.ObjectListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CameraRepositoryState {
    public final Object a = new Object();
    public final Map<String, InternalCamera> b = new LinkedHashMap<>();
    public final Set<InternalCamera> c = new HashSet<>();
    public ObjectListenableFuture d;
    public FutureCompleter e;
}
