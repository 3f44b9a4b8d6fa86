// Stand-in for a shortened CameraX piece: an options bundle (config option values, each with a priority).
package androidx.camera.core.impl;

import java.util.Map;
import java.util.TreeMap;

public class OptionValues {
    public final TreeMap<String, Object[]> options = new TreeMap<>();

    /** A copy of the given bundle's options. */
    public static OptionValues from(OptionValues source) {
        OptionValues copy = new OptionValues();
        for (Map.Entry<String, Object[]> entry : source.options.entrySet()) {
            copy.options.put(entry.getKey(), entry.getValue().clone());
        }
        return copy;
    }

    /** The value stored for the option, or null. */
    public Object retrieveOption(ConfigOption option) {
        Object[] entry = options.get(option.id);
        return entry == null ? null : entry[1];
    }
}
