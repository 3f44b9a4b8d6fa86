// Stand-in for a shortened piece: the click on a popup menu cell (owner, item, kind).
package com.chad.library.adapter.base;

import android.view.View;

public class d_2 implements View.OnClickListener {
    public final Object a;
    public final Object b;
    public final int c;

    public d_2(Object owner, Object item, int kind) {
        this.a = owner;
        this.b = item;
        this.c = kind;
    }

    /** Kind 6, a PopupManager menu row: closes the menu and runs the row's action. Else runs a Runnable item. */
    @Override
    public void onClick(View v) {
        if (c == 6 && b instanceof com.chat.base.entity.PopupMenuItem) {
            app.popup.PopupManager owner = (app.popup.PopupManager) a;
            if (owner.popup != null) {
                owner.popup.dismiss();
            }
            com.chat.base.entity.PopupMenuItem.IClick click = ((com.chat.base.entity.PopupMenuItem) b).getIClick();
            if (click != null) {
                click.onClick();
            }
            return;
        }
        if (b instanceof Runnable) {
            ((Runnable) b).run();
        }
    }
}
