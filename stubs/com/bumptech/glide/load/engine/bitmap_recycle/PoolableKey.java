// Stand-in for a Glide piece (package-private in Glide): a poolable key, offered back to its pool by offer().
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface PoolableKey {
    void offer();
}
