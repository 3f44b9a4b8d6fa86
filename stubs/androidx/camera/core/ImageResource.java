// Stand-in for a shortened CameraX piece: a closeable image resource.
package androidx.camera.core;

public interface ImageResource extends AutoCloseable {
    @Override
    void close();
}
