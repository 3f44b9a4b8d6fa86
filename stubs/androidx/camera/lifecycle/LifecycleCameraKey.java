// Stand-in for a shortened CameraX piece: the key of a lifecycle camera (lifecycle owner and camera id).
package androidx.camera.lifecycle;

import java.util.Objects;

public final class LifecycleCameraKey {
    public final Object a;
    public final String b;

    public LifecycleCameraKey(Object lifecycleOwner, String cameraId) {
        this.a = lifecycleOwner;
        this.b = cameraId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LifecycleCameraKey && Objects.equals(a, ((LifecycleCameraKey) o).a) && Objects.equals(b, ((LifecycleCameraKey) o).b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }
}
