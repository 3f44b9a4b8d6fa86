// Stand-in for a shortened Glide piece: an engine job (its four executors, two listeners and its pool).
package com.bumptech.glide.load.engine;

public class s_2 {
    public final Object a, b, c, d;
    public final o_2 e, f;
    public final Object g;

    public s_2(Object diskCacheExecutor, Object sourceExecutor, Object unlimitedExecutor, Object animationExecutor,
            o_2 jobListener, o_2 resourceListener, Object pool) {
        this.a = diskCacheExecutor;
        this.b = sourceExecutor;
        this.c = unlimitedExecutor;
        this.d = animationExecutor;
        this.e = jobListener;
        this.f = resourceListener;
        this.g = pool;
    }
}
