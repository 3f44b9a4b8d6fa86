package app.chat.forward;

public final class StateFlags {
    public boolean enabled;
    public boolean visible;
    public boolean expanded;
    public boolean selected;

    public StateFlags() { }
    /**
     * Sets all four flags to the one value given.
     */
    public StateFlags(boolean expanded) {
        this.enabled = expanded;
        this.visible = expanded;
        this.expanded = expanded;
        this.selected = expanded;
    }
}
