// Stand-in for a Glide piece (package-private in Glide): a decode job, built from a disk cache provider and a pool.
package com.bumptech.glide.load.engine;

public class PooledDecodeJob {
    public final DiskCacheProvider diskCacheProvider;
    public final Object pool;

    public PooledDecodeJob(DiskCacheProvider diskCacheProvider, Object pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }
}
