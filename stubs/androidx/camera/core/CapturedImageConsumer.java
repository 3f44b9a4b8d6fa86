// Stand-in for a shortened CameraX piece: a consumer of captured images.
package androidx.camera.core;

public interface CapturedImageConsumer {
    void consumeImage(SettableImageProxy image);
}
