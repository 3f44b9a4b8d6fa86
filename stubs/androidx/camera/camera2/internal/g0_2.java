// Stand-in for a shortened library piece: a least-recently-used cache of bounded size; a() looks a key up, f() stores.
package androidx.camera.camera2.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class g0_2 {
    private final long maxSize;
    private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>(100, 0.75f, true);

    public g0_2(long maxSize) {
        this.maxSize = maxSize;
    }

    /** The value of key, or null. */
    public synchronized Object a(Object key) {
        return entries.get(key);
    }

    /** Puts value under key, dropping the least recently used entries above the size. */
    public synchronized Object f(Object key, Object value) {
        Object previous = entries.put(key, value);
        while (entries.size() > maxSize) {
            Map.Entry<Object, Object> eldest = entries.entrySet().iterator().next();
            entries.remove(eldest.getKey());
        }
        return previous;
    }
}
