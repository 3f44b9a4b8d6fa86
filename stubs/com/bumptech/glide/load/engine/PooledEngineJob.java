// Stand-in for a Glide piece (package-private in Glide): an engine job (its four executors, two listeners and its pool).
package com.bumptech.glide.load.engine;

public class PooledEngineJob {
    public final Object diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor;
    public final JobListener engineJobListener, resourceListener;
    public final Object pool;

    public PooledEngineJob(Object diskCacheExecutor, Object sourceExecutor, Object unlimitedExecutor, Object animationExecutor,
            JobListener jobListener, JobListener resourceListener, Object pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = unlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.engineJobListener = jobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
