// Stand-in for a shortened Google Cast piece: hears the bitmap a Cast image fetch loaded.
package com.google.android.gms.cast.framework.media.internal;

public interface BitmapListener {
    void onBitmapLoaded(android.graphics.Bitmap bitmap);
}
