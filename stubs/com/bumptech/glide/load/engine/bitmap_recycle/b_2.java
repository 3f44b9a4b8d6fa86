// Stand-in for a shortened Glide piece: a bitmap pool.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface b_2 {
    Bitmap a(int width, int height, Bitmap.Config config);

    void b(Bitmap bitmap);

    void c(int level);

    void d();

    Bitmap f(int width, int height, Bitmap.Config config);
}
