// Stand-in for a shortened CameraX piece: an image-available listener that hands on the wrapping reader.
package androidx.camera.core.impl;

import androidx.camera.core.impl.ImageReaderSource;
import androidx.camera.core.impl.ImageAvailableListener;

public final class WrappingImageListener implements ImageAvailableListener {
    public final ImageReaderSource wrappingReader;
    public final ImageAvailableListener listener;
    public final int kind;

    public WrappingImageListener(ImageReaderSource wrapper, ImageAvailableListener listener, int kind) {
        this.wrappingReader = wrapper;
        this.listener = listener;
        this.kind = kind;
    }

    /** The listener sees the wrapping reader, not the wrapped one, so its images come wrapped too. */
    @Override
    public void onImageAvailable(ImageReaderSource reader) {
        listener.onImageAvailable(wrappingReader);
    }
}
