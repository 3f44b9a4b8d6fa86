/*
 * Long-click listener that opens the manager's menu popup at the point stored in point[0].
 */
package app.popup;

import android.view.View;

import java.util.ArrayList;

public final class ViewLongClickListener implements View.OnLongClickListener {
    public final PopupManager owner;
    public final float[][] point;
    public final View anchorView;
    public final ArrayList items;

    public ViewLongClickListener(PopupManager owner, float[][] point, View anchorView, ArrayList items) {
        this.owner = owner;
        this.point = point;
        this.anchorView = anchorView;
        this.items = items;
    }

    @Override
    public boolean onLongClick(View view) {
        // The array is read at click time, so a point written into it after construction is used;
        // with none stored, the menu stays closed.
        float[] pressed = point[0];
        if (pressed != null) {
            owner.showMenuPopup(anchorView, pressed, items, null);
        }
        // The long click is consumed even when no menu is shown.
        return true;
    }
}
