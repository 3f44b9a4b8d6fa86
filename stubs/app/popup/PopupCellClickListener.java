// Stand-in for the click on a popup menu cell (owner, item, kind).
package app.popup;

import android.view.View;

public class PopupCellClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public PopupCellClickListener(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    /** Kind 6, a PopupManager menu row: closes the menu and runs the row's action. Else runs a Runnable item. */
    @Override
    public void onClick(View v) {
        if (kind == 6 && item instanceof com.chat.base.entity.PopupMenuItem) {
            PopupManager owner = (PopupManager) this.owner;
            if (owner.popup != null) {
                owner.popup.dismiss();
            }
            com.chat.base.entity.PopupMenuItem.IClick click = ((com.chat.base.entity.PopupMenuItem) item).getIClick();
            if (click != null) {
                click.onClick();
            }
            return;
        }
        if (item instanceof Runnable) {
            ((Runnable) item).run();
        }
    }
}
