// Stand-in for a shortened Glide piece: the model cache, a least-recently-used map of at most a given number of entries.
package d3;

import java.util.LinkedHashMap;
import java.util.Map;

public class q_2 {
    private final long maxSize;
    private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>(16, 0.75f, true);

    public q_2(long maxSize) {
        this.maxSize = maxSize;
    }

    /** The value of key, or null. */
    public synchronized Object a(Object key) {
        return entries.get(key);
    }

    /** Puts value under key, dropping the least recently used entries above the size. */
    public synchronized Object f(Object key, Object value) {
        Object old = entries.put(key, value);
        while (entries.size() > maxSize) {
            Map.Entry<Object, Object> eldest = entries.entrySet().iterator().next();
            entries.remove(eldest.getKey());
        }
        return old;
    }
}
