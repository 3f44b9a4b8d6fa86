// Stand-in for a shortened appcompat piece: the menu presenter's callback.
package androidx.appcompat.view.menu;

public interface a0_2 {
    void onCloseMenu(p_2 menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(p_2 menu);
}
