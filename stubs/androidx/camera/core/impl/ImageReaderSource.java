// Stand-in for a shortened CameraX piece: an image reader proxy (size, format, surface, images, image listener).
package androidx.camera.core.impl;

import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public interface ImageReaderSource extends AutoCloseable {
    int getWidth();

    ImageProxy acquireLatestImage();

    int getImageFormat();

    @Override
    void close();

    void clearOnImageAvailableListener();

    int getHeight();

    Surface getSurface();

    int getMaxImages();

    void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor);

    ImageProxy acquireNextImage();
}
