// Stand-in for a shortened CameraX piece: an image reader proxy (size, format, surface, images, image listener).
package androidx.camera.core.impl;

import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public interface ImageReaderSource extends AutoCloseable {
    int a();

    ImageProxy b();

    int c();

    @Override
    void close();

    void e();

    int getHeight();

    Surface getSurface();

    int h();

    void i(ImageAvailableListener listener, Executor executor);

    ImageProxy l();
}
