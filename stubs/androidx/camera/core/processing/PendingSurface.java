// Stand-in for a CameraX piece under a short name: a surface released once it is marked released.
package androidx.camera.core.processing;

public class PendingSurface {
    public boolean released;
    public boolean closed;

    /** Closes the surface once it is released. */
    public void checkRelease() {
        if (released) {
            closed = true;
        }
    }
}
