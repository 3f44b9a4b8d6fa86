// Stand-in for a shortened appcompat piece: one open menu of a cascading popup.
package androidx.appcompat.view.menu;

public class CascadingMenuEntry {
    public final MenuBuilder menu;

    public CascadingMenuEntry(MenuBuilder menu) {
        this.menu = menu;
    }
}
