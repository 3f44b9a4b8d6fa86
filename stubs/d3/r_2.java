// Stand-in for a shortened Glide piece: the key of a model in the model cache (keys are pooled).
package d3;

import java.util.ArrayDeque;

public final class r_2 {
    /** The pool of free keys. */
    public static final ArrayDeque<r_2> b = new ArrayDeque<>();

    private Object model;

    /** A key for model, reused from the pool when one is free. */
    public static r_2 a(Object model) {
        r_2 key;
        synchronized (b) {
            key = b.poll();
        }
        if (key == null) {
            key = new r_2();
        }
        key.model = model;
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof r_2 && ((r_2) o).model.equals(model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
