// Stand-in for a shortened library piece: a least-recently-used cache of bounded size; a() looks a key up.
package androidx.camera.camera2.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class g0_2 {
    public final long b;
    public final LinkedHashMap<Object, Object> c = new LinkedHashMap<>(100, 0.75f, true);

    public g0_2(long maxSize) {
        this.b = maxSize;
    }

    public synchronized Object a(Object key) {
        return c.get(key);
    }

    public synchronized Object d(Object key, Object value) {
        Object previous = c.put(key, value);
        while (c.size() > b) {
            Map.Entry<Object, Object> eldest = c.entrySet().iterator().next();
            c.remove(eldest.getKey());
        }
        return previous;
    }
}
