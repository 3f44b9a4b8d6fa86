/*
 * An ArrayMap that keeps its hashCode between calls. Every mutating override here resets
 * cachedHash to 0 before delegating, and hashCode recomputes the value from the entries whenever
 * the cache reads 0.
 */
package app.stream;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashMap extends ArrayMap {
    /**
     * 0 means not computed, so a map whose real hash is 0 is recomputed on every hashCode call.
     */
    public int cachedHash;

    /**
     * @see androidx.collection.ArrayMap#clear()
     */
    @Override
    public void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    /**
     * @see androidx.collection.ArrayMap#hashCode()
     */
    @Override
    public int hashCode() {
        // After put("a", 1) the cache is 0, so the next hashCode computes and stores the value,
        // and later calls return it until the next change.
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }

    /**
     * @see androidx.collection.ArrayMap#put(Object, Object)
     */
    @Override
    public Object put(Object key, Object value) {
        cachedHash = 0;
        return super.put(key, value);
    }

    /**
     * @see androidx.collection.ArrayMap#putAll(SimpleArrayMap)
     */
    @Override
    public void putAll(SimpleArrayMap from) {
        cachedHash = 0;
        super.putAll(from);
    }

    /**
     * @see androidx.collection.ArrayMap#removeAt(int)
     */
    @Override
    public Object removeAt(int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

    /**
     * @see androidx.collection.ArrayMap#setValueAt(int, Object)
     */
    @Override
    public Object setValueAt(int index, Object value) {
        cachedHash = 0;
        return super.setValueAt(index, value);
    }

    public CachedHashMap(int capacity) {
        super(capacity);
    }
}
