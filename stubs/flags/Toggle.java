// Stand-in for a library piece: an on/off switch that picks which of two actions runs.
package flags;

public final class Toggle {
    public volatile boolean enabled;
}
