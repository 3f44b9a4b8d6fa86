// Stand-in for a shortened CameraX piece: a metadata image reader (capture results by timestamp under lock a).
package androidx.camera.core;

import java.util.HashMap;
import java.util.Map;

public class n1_2 {
    public final Object a = new Object();
    public boolean e;
    public final Map<Object, Object> i = new HashMap<>();
    public int matched;

    /** Matches the stored capture results; each stored result is consumed once. */
    public void k() {
        matched += i.size();
        i.clear();
    }
}
