// Stand-in for a shortened Glide piece: the model cache, a least-recently-used cache of at most a given number of entries.
package com.bumptech.glide.load.model;

import com.bumptech.glide.util.LruCache;

public class ModelLruCache extends LruCache<Object, Object> {
    public ModelLruCache(long maxSize) {
        super(maxSize);
    }
}
