// Stand-in for a shortened Material piece: the navigation menu presenter (menu c, adapter e).
package com.google.android.material.internal;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public class u_2 {
    /** The menu's adapter; b marks an update in progress, b(item) checks the item. */
    public static class Adapter {
        public boolean b;
        public MenuItemImpl checked;

        public void b(MenuItemImpl item) {
            if (checked == item || !item.isCheckable()) return;
            if (checked != null) checked.setChecked(false);
            checked = item;
            item.setChecked(true);
        }
    }

    public MenuBuilder c;
    public Adapter e = new Adapter();

    public void updateMenuView(boolean cleared) {
        if (c != null) {
            c.onItemsChanged(cleared);
        }
    }
}
