// Stand-in for a shortened Glide piece: a set of options and their values.
package z2;

import java.util.HashMap;
import java.util.Map;

public final class h_2 {
    private final Map<g<?>, Object> values = new HashMap<>();

    /** The option's value, or its default when it is not set. */
    public <T> T c(g<T> option) {
        @SuppressWarnings("unchecked")
        T value = (T) values.get(option);
        return values.containsKey(option) ? value : option.defaultValue;
    }
}
