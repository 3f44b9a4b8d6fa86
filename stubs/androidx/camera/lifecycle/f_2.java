// Stand-in for a shortened CameraX piece: the process camera provider, a front for its lifecycle camera provider a.
package androidx.camera.lifecycle;

import androidx.camera.core.n2_2;
import androidx.camera.core.t_2;

public final class f_2 {
    public final c_2 a;

    public f_2(c_2 provider) {
        this.a = provider;
    }

    public Object a(Object lifecycleOwner, t_2 selector, n2_2... useCases) {
        return a.a(lifecycleOwner, selector, (Object[]) useCases);
    }
}
