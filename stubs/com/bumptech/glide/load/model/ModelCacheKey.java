// Stand-in for a shortened Glide piece: the key of a model in the model cache (keys are pooled).
package com.bumptech.glide.load.model;

import java.util.ArrayDeque;

public final class ModelCacheKey {
    /** The pool of free keys. */
    public static final ArrayDeque<ModelCacheKey> KEY_QUEUE = new ArrayDeque<>();

    private Object model;

    /** A key for model, reused from the pool when one is free. */
    public static ModelCacheKey get(Object model) {
        ModelCacheKey key;
        synchronized (KEY_QUEUE) {
            key = KEY_QUEUE.poll();
        }
        if (key == null) {
            key = new ModelCacheKey();
        }
        key.model = model;
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelCacheKey && ((ModelCacheKey) o).model.equals(model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
