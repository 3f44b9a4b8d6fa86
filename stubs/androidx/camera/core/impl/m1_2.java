// Stand-in for a shortened CameraX piece: an options bundle (config option values, each with a priority).
package androidx.camera.core.impl;

import java.util.Map;
import java.util.TreeMap;

public class m1_2 {
    public final TreeMap<String, Object[]> a = new TreeMap<>();

    /** A copy of the given bundle's options. */
    public static m1_2 s(m1_2 source) {
        m1_2 copy = new m1_2();
        for (Map.Entry<String, Object[]> entry : source.a.entrySet()) {
            copy.a.put(entry.getKey(), entry.getValue().clone());
        }
        return copy;
    }

    /** The value stored for the option, or null. */
    public Object b(g option) {
        Object[] entry = a.get(option.a);
        return entry == null ? null : entry[1];
    }
}
