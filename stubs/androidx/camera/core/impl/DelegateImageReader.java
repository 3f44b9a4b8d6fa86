// Stand-in for a shortened piece: an image reader (camera frames), as a delegating adapter forwards to it.
package androidx.camera.core.impl;

import android.view.Surface;
import androidx.camera.core.ImageProxy;
import java.util.concurrent.Executor;

public interface DelegateImageReader {
    int getWidth();

    ImageProxy acquireLatestImage();

    int getImageFormat();

    void close();

    void clearOnImageAvailableListener();

    int getHeight();

    Surface getSurface();

    int getMaxImages();

    void setOnImageAvailableListener(Object listener, Executor executor);

    ImageProxy acquireNextImage();
}
