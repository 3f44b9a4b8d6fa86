// Stand-in for a CameraX piece under a short name: a surface released once it is marked released and no longer in use.
package surface;

public class PendingSurface {
    public boolean released;
    public int useCount;
    public boolean closed;

    /** Closes the surface once it is released and unused. */
    public void checkRelease() {
        if (released && useCount == 0) {
            closed = true;
        }
    }
}
