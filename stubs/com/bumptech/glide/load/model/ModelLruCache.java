// Stand-in for a shortened Glide piece: the model cache, a least-recently-used cache of at most a given number of entries.
package com.bumptech.glide.load.model;

import androidx.camera.camera2.internal.g0_2;

public class ModelLruCache extends g0_2 {
    public ModelLruCache(long maxSize) {
        super(maxSize);
    }
}
