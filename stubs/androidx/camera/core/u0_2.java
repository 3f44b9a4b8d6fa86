// Stand-in for a shortened CameraX piece: a closeable image resource.
package androidx.camera.core;

public interface u0_2 extends AutoCloseable {
    @Override
    void close();
}
