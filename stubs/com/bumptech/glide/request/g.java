// Stand-in for a shortened Glide piece: request options (placeholder, error drawable, disk cache strategy).
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class g extends RequestOptions {
    public g f(int resourceId) {
        placeholder(resourceId);
        return this;
    }

    public g l(int resourceId) {
        error(resourceId);
        return this;
    }

    public g d(DiskCacheStrategy strategy) {
        diskCacheStrategy(strategy);
        return this;
    }
}
