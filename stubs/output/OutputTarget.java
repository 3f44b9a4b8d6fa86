// Stand-in for a CameraX piece under a short name: an output surface closed once it is marked released and no longer in use.
package output;

public class OutputTarget {
    public boolean released;
    public int useCount;
    public boolean closed;

    /** Closes the output once it is released and unused. */
    public void checkRelease() {
        if (released && useCount == 0) {
            closed = true;
        }
    }
}
