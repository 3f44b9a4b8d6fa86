// Stand-in for a shortened CameraX piece: a camera selector (an ordered set of camera filters).
package androidx.camera.core;

import java.util.LinkedHashSet;

public final class t_2 {
    public final LinkedHashSet<Object> a;

    public t_2(LinkedHashSet<Object> filters) {
        this.a = filters;
    }
}
