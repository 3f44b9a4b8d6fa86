// Stand-in for a shortened library piece: an active flag that picks which of two actions runs.
package status;

public final class Status {
    public volatile boolean active;
}
