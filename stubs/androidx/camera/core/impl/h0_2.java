// Stand-in for a shortened CameraX piece: the camera repository (cameras by id, those releasing, the deinit future).
package androidx.camera.core.impl;

import androidx.concurrent.futures.j_2;

import com.google.common.util.concurrent.t0_2;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class h0_2 {
    public final Object a = new Object();
    public final Map<String, a0_2> b = new LinkedHashMap<>();
    public final Set<a0_2> c = new HashSet<>();
    public t0_2 d;
    public j_2 e;
}
