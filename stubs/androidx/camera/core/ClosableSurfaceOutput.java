// Stand-in for a shortened CameraX piece: a surface output handed to a surface processor, closed when done.
package androidx.camera.core;

public interface ClosableSurfaceOutput extends AutoCloseable {
    @Override
    void close();
}
