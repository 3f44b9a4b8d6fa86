/*
 * Closes the manager's popup when a touch starts outside the popup's content view or arrives as an
 * outside touch.
 */
package app.popup;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupOutsideTouchListener implements View.OnTouchListener {
    public final PopupManager owner;
    public final RectF bounds;
    /**
     * Reused on each down event to hold the content view's window position.
     */
    public final int[] location;

    public PopupOutsideTouchListener(PopupManager owner, RectF bounds) {
        this.owner = owner;
        this.bounds = bounds;
        this.location = new int[2];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            PopupWindow popupWindow = owner.popup;
            if (popupWindow != null && popupWindow.isShowing()) {
                View contentView = owner.popup.getContentView();
                contentView.getLocationInWindow(location);
                // The bounds span the content view's measured size from its window position: at
                // (40, 100) with a size of 200 by 80, they run from (40, 100) to (240, 180).
                bounds.set(
                        location[0],
                        location[1],
                        location[0] + contentView.getMeasuredWidth(),
                        location[1] + contentView.getMeasuredHeight()
                );
                if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                    owner.popup.close();
                    return false;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            owner.popup.close();
        }
        // Always returns false, so this listener never consumes the touch.
        return false;
    }
}
