// Stand-in for a shortened library piece: an on/off switch that picks which of two actions runs.
package common;

public final class Toggle {
    public volatile boolean enabled;
}
