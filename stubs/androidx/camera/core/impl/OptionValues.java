// Stand-in for a shortened CameraX piece: an options bundle (config option values, each with a priority).
package androidx.camera.core.impl;

import java.util.Map;
import java.util.TreeMap;

public class OptionValues {
    public final TreeMap<String, Object[]> a = new TreeMap<>();

    /** A copy of the given bundle's options. */
    public static OptionValues s(OptionValues source) {
        OptionValues copy = new OptionValues();
        for (Map.Entry<String, Object[]> entry : source.a.entrySet()) {
            copy.a.put(entry.getKey(), entry.getValue().clone());
        }
        return copy;
    }

    /** The value stored for the option, or null. */
    public Object b(ConfigOption option) {
        Object[] entry = a.get(option.a);
        return entry == null ? null : entry[1];
    }
}
