// Stand-in for a shortened CameraX piece: an image-available listener that hands on the wrapping reader.
package support;

import androidx.camera.core.impl.a1_2;
import androidx.camera.core.impl.z0_2;

public final class k_2 implements z0_2 {
    public final a1_2 a;
    public final z0_2 b;
    public final int c;

    public k_2(a1_2 wrapper, z0_2 listener, int kind) {
        this.a = wrapper;
        this.b = listener;
        this.c = kind;
    }

    /** The listener sees the wrapping reader, not the wrapped one, so its images come wrapped too. */
    @Override
    public void b(a1_2 reader) {
        b.b(a);
    }
}
