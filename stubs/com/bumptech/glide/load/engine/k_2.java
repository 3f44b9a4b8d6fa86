// Stand-in for a shortened Glide piece: the disk cache strategies.
package com.bumptech.glide.load.engine;

public class k_2 {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE;
}
