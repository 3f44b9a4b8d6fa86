package app.popup;

import android.view.View;

import java.util.ArrayList;

/**
 * On a long press, opens a menu at a point that is read when the press happens.
 */
public final class ViewLongClickListener implements View.OnLongClickListener {
    public final PopupManager owner;
    public final float[][] bounds;
    public final View anchorView;
    public final ArrayList items;

    public ViewLongClickListener(PopupManager owner, float[][] bounds, View anchorView, ArrayList items) {
        this.owner = owner;
        this.bounds = bounds;
        this.anchorView = anchorView;
        this.items = items;
    }

    @Override
    public boolean onLongClick(View view) {
        // Only slot 0 is read, and it is read at press time, so a point stored after construction
        // is still used.
        float[] point = bounds[0];
        if (point != null) {
            owner.showMenuPopup(anchorView, point, items, null);
        }
        // The event is consumed even when there is no point and no menu opens.
        return true;
    }
}
