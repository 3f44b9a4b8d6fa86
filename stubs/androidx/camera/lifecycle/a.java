// Stand-in for a shortened CameraX piece: the key of a lifecycle camera (lifecycle owner and camera id).
package androidx.camera.lifecycle;

import java.util.Objects;

public final class a {
    public final Object a;
    public final String b;

    public a(Object lifecycleOwner, String cameraId) {
        this.a = lifecycleOwner;
        this.b = cameraId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a && Objects.equals(a, ((a) o).a) && Objects.equals(b, ((a) o).b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }
}
