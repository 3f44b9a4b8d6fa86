/*
 * Draws one selection handle as a filled circle in a non-focusable popup and turns its drags into
 * selection changes. Each move maps the finger's screen point into the helper's text view, moves
 * one boundary, repositions both handles and feeds the magnifier; lifting the finger dismisses the
 * magnifier and opens the helper's menu. The selection, magnifier and handles live in the helper.
 */
package app.chat.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import app.popup.MagnifierUtils;
import app.popup.UiUtils;

/**
 * One of the two drag handles of a text selection, shown in its own popup under the boundary it
 * moves. Dragging it moves that boundary to the character under the finger, which the helper's
 * magnifier shows enlarged until the finger lifts.
 */
public final class SelectionHandle extends View {
    public final TextSelectionHelper helper;
    public final boolean isStart;
    public final int[] location = new int[2];
    public final int handleWidth;
    public final PopupWindow popupWindow;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectionHandle(TextSelectionHelper helper, boolean isStart) {
        super(helper.context);
        this.helper = helper;
        this.isStart = isStart;
        handleWidth = UiUtils.dpToPx(12f);
        paint.setColor(helper.handleColor);
        // The popup is the circle plus padding on each side: 12dp plus 2 × 4dp gives a 20dp
        // square.
        popupWindow = new PopupWindow(this, handleWidth + extraPadding() * 2, handleWidth + extraPadding() * 2, false);
        popupWindow.setClippingEnabled(false);
    }

    /** Room around the handle's circle inside its popup, in pixels. */
    public int extraPadding() {
        return UiUtils.dpToPx(4f);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = handleWidth / 2f;
        // The circle's centre sits at padding + r, 4dp + 6dp = 10dp, the middle of the 20dp popup.
        canvas.drawCircle(extraPadding() + r, extraPadding() + r, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && helper.textView.getLayout() != null) {
            helper.textView.getLocationOnScreen(location);
            int x = (int) event.getRawX() - location[0] - helper.textView.getPaddingLeft();
            // Subtracting handleWidth reads the character one handle width above the touch point.
            int y = (int) event.getRawY() - location[1] - helper.textView.getPaddingTop() - handleWidth;
            int offset = helper.textView.getOffsetForPosition(x, y);
            if (offset >= 0) {
                // Passes -1 for the boundary this handle does not move.
                if (isStart) helper.updateSelection(offset, -1);
                else helper.updateSelection(-1, offset);
                helper.showHandle(helper.startHandle);
                helper.showHandle(helper.endHandle);
            }
            // The magnifier is built only on first use and only on API 29 or newer; below that it
            // stays null and none shows.
            if (helper.magnifier == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                helper.magnifier = MagnifierUtils.createBuilder(helper.textView).build();
            }
            if (helper.magnifier != null) {
                // Adds the padding back, because the magnifier takes view coordinates.
                helper.magnifier.show(x + helper.textView.getPaddingLeft(), y + helper.textView.getPaddingTop());
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (helper.magnifier != null) {
                helper.magnifier.dismiss();
            }
            helper.showMenu();
        }
        // Returning true for every event keeps the whole gesture, including the later MOVE and UP
        // events, on this handle.
        return true;
    }
}
