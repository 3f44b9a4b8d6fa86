// Stand-in for a shortened CameraX piece: the lifecycle camera provider (its repository and the keys it handles).
package androidx.camera.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class RecordingLifecycleCameraProvider {
    public final LifecycleCameraRegistry lifecycleCameraRepository = new LifecycleCameraRegistry();
    public Set<LifecycleCameraKey> lifecycleCameraKeys;
    public final List<Object> bound = new ArrayList<>();

    /** Unbinds every use case bound through this provider. */
    public void unbindAll() {
        synchronized (bound) {
            bound.clear();
        }
    }

    /** Binds the use cases to the lifecycle owner with the camera the selector picks. */
    public Object bindToLifecycle(Object lifecycleOwner, Object selector, Object... useCases) {
        synchronized (bound) {
            for (Object useCase : useCases) {
                bound.add(useCase);
            }
        }
        return this;
    }
}
