// Stand-in for a shortened Glide piece: the factory of the model loaders registered for a model and data class.
package d3;

import java.util.ArrayList;
import java.util.List;

public final class z_2 {
    private final List<Object[]> entries = new ArrayList<>();

    /** Registers factory for modelClass to dataClass. */
    public synchronized void a(Class<?> modelClass, Class<?> dataClass, u_2 factory) {
        entries.add(new Object[]{modelClass, dataClass, factory});
    }

    /** The loader for modelClass to dataClass from the first matching factory; throws when none is registered. */
    public synchronized t_2 b(Class<?> modelClass, Class<?> dataClass) {
        for (Object[] entry : entries) {
            if (((Class<?>) entry[0]).isAssignableFrom(modelClass) && dataClass.isAssignableFrom((Class<?>) entry[1])) {
                return ((u_2) entry[2]).a(this);
            }
        }
        throw new IllegalStateException("No model loader for " + modelClass + " to " + dataClass);
    }
}
