// Stand-in for a library piece: an active flag that picks which of two actions runs.
package flags;

public final class ActiveFlag {
    public volatile boolean active;
}
