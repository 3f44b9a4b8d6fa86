// Stand-in for a shortened Glide piece: a resource that turns a bitmap resource into a BitmapDrawable on get().
package com.bumptech.glide.load.resource.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.bumptech.glide.load.engine.b0_2;
import com.bumptech.glide.load.engine.Resource;

public class d_2 implements b0_2 {
    private final Resources resources;
    private final Resource<Bitmap> bitmap;

    @SuppressWarnings("unchecked")
    public d_2(Resources resources, Resource<?> bitmap) {
        this.resources = resources;
        this.bitmap = (Resource<Bitmap>) bitmap;
    }

    @SuppressWarnings("unchecked")
    @Override public Class<Object> getResourceClass() { return (Class<Object>) (Class<?>) BitmapDrawable.class; }
    @Override public Object get() { return new BitmapDrawable(resources, bitmap.get()); }
    @Override public int getSize() { return bitmap.getSize(); }
    @Override public void recycle() { bitmap.recycle(); }
}
