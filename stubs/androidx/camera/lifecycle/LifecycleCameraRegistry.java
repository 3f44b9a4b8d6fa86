// Stand-in for a shortened CameraX piece: the lifecycle camera repository (cameras by key under its lock).
package androidx.camera.lifecycle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class LifecycleCameraRegistry {
    public final Object lock = new Object();
    public final Map<LifecycleCameraKey, LifecycleCamera> cameraMap = new HashMap<>();
    public final Set<LifecycleCamera> released = new HashSet<>();

    /** Unbinds the camera's use cases; the camera stays registered. */
    public void unbindAll(LifecycleCamera camera) {
        synchronized (lock) {
            released.add(camera);
        }
    }
}
