/*
 * Lets the platform link handler process each touch, then clears any text selection once the touch
 * ends or is cancelled; a thrown exception is treated as an unhandled touch.
 */
package app.popup;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ClearSelectionLinkMovementMethod extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try {
            // Super runs first, so a link tap is handled before its selection is removed.
            boolean response = super.onTouchEvent(widget, buffer, event);
            // Drop the selection when a touch ends, so a tapped link is not left highlighted.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                Selection.removeSelection(buffer);
            }
            return response;
        } catch (Exception e) {
            // Any exception is swallowed and reported as not consumed.
            return false;
        }
    }
}
