// Stand-in for a shortened CameraX piece: the key of a lifecycle camera (lifecycle owner and camera id).
package androidx.camera.lifecycle;

import java.util.Objects;

public final class LifecycleCameraKey {
    public final Object lifecycleOwner;
    public final String cameraId;

    public LifecycleCameraKey(Object lifecycleOwner, String cameraId) {
        this.lifecycleOwner = lifecycleOwner;
        this.cameraId = cameraId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LifecycleCameraKey && Objects.equals(lifecycleOwner, ((LifecycleCameraKey) o).lifecycleOwner) && Objects.equals(cameraId, ((LifecycleCameraKey) o).cameraId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lifecycleOwner, cameraId);
    }
}
