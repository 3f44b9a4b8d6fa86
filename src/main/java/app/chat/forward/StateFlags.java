/*
 * Four public boolean flags.
 */
package app.chat.forward;

public final class StateFlags {
    public boolean enabled;
    public boolean visible;
    public boolean expanded;
    public boolean selected;

    /**
     * All four flags start false.
     */
    public StateFlags() { }
    /**
     * Sets every flag to the same value, e.g. new StateFlags(true) makes enabled, visible,
     * expanded and selected all true.
     */
    public StateFlags(boolean value) {
        this.enabled = value;
        this.visible = value;
        this.expanded = value;
        this.selected = value;
    }
}
