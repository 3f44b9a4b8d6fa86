// Stand-in for a shortened Glide piece: a poolable key, offered back to its pool by a().
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface j_2 {
    void a();
}
