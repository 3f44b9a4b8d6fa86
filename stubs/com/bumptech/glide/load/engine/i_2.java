// Stand-in for a shortened Glide piece: a decode job, built from a disk cache provider and a pool.
package com.bumptech.glide.load.engine;

public class i_2 {
    public final n_2 a;
    public final Object b;

    public i_2(n_2 diskCacheProvider, Object pool) {
        this.a = diskCacheProvider;
        this.b = pool;
    }
}
