// Stand-in for a shortened CameraX piece: a tag bundle; b is the empty one.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.Map;

public final class h2_2 {
    public static final h2_2 b = new h2_2(Collections.emptyMap());

    public final Map<String, Object> a;

    public h2_2(Map<String, Object> tags) {
        this.a = tags;
    }
}
