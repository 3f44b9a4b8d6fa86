// Stand-in for a CameraX piece under a short name: an output surface closed once it is marked released.
package androidx.camera.core.processing;

public class OutputTarget {
    public boolean released;
    public boolean closed;

    /** Closes the output once it is released. */
    public void checkRelease() {
        if (released) {
            closed = true;
        }
    }
}
