// Stand-in for a shortened CameraX piece: the listener told when an image reader has an image.
package androidx.camera.core.impl;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderSource reader);
}
