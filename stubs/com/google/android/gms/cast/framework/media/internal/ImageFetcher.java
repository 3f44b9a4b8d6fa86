// Stand-in for a shortened Google Cast piece: the Cast image fetcher that takes the framed image.
package com.google.android.gms.cast.framework.media.internal;

public interface ImageFetcher {
    void onImageReady(android.graphics.Bitmap bitmap, int source);
}
