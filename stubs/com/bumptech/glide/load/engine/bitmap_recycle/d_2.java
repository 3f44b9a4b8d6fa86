// Stand-in for a shortened Glide piece: an entry of the grouped linked map (key, values, next c, previous d).
package com.bumptech.glide.load.engine.bitmap_recycle;

import java.util.ArrayList;

public class d_2 {
    public final Object a;
    public ArrayList<Object> b;
    public d_2 c;
    public d_2 d;

    public d_2(Object key) {
        this.a = key;
        this.c = this;
        this.d = this;
    }
}
