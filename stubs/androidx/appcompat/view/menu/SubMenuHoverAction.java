// Stand-in for a shortened appcompat piece: the delayed submenu action of a cascading popup.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class SubMenuHoverAction implements Runnable {
    public final Object owner;
    public final CascadingMenuEntry nextMenu;
    public final MenuItem item;
    public final MenuBuilder parentMenu;
    public final int kind;

    public SubMenuHoverAction(Object owner, CascadingMenuEntry next, MenuItem item, MenuBuilder parent, int kind) {
        this.owner = owner;
        this.nextMenu = next;
        this.item = item;
        this.parentMenu = parent;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The menu opened after the hovered one closes, then an enabled submenu item opens its menu.
        if (nextMenu != null) {
            nextMenu.menu.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            parentMenu.performItemAction(item, 4);
        }
    }
}
