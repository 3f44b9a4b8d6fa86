// Stand-in for a shortened Cast SDK piece (Cast is a service): an image holder that takes a loaded bitmap with its source code.
package com.google.android.gms.cast.framework.media.internal;

import android.graphics.Bitmap;

public class ImageHolder {
    public Bitmap bitmap;
    public int source;

    /** Keeps the bitmap and where it came from. */
    public void setImage(Bitmap bitmap, int source) {
        this.bitmap = bitmap;
        this.source = source;
    }
}
