// Stand-in for a shortened Material piece: the navigation menu presenter (its menu and the menu's adapter).
package com.google.android.material.internal;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public class NavigationPresenterState {
    /** The menu's adapter; updateSuspended marks an update in progress, setCheckedItem checks the item. */
    public static class MenuAdapter {
        public boolean updateSuspended;
        public MenuItemImpl checkedItem;

        public void setCheckedItem(MenuItemImpl item) {
            if (checkedItem == item || !item.isCheckable()) return;
            if (checkedItem != null) checkedItem.setChecked(false);
            checkedItem = item;
            item.setChecked(true);
        }
    }

    public MenuBuilder menu;
    public MenuAdapter adapter = new MenuAdapter();

    public void updateMenuView(boolean cleared) {
        if (menu != null) {
            menu.onItemsChanged(cleared);
        }
    }
}
