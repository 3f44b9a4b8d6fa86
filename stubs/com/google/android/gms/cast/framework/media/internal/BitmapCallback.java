// Stand-in for a shortened Cast SDK piece (Cast is a service): receives a loaded image, null when loading failed.
package com.google.android.gms.cast.framework.media.internal;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
