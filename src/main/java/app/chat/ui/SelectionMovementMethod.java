/*
 * Wraps LinkMovementMethod and checks the helper's prepared flag on every touch, so link handling
 * follows the flag without the movement method being set again.
 */
package app.chat.ui;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/** Lets links in the text take clicks, except while a selection shows. */
public final class SelectionMovementMethod extends LinkMovementMethod {
    public final TextSelectionHelper helper;

    public SelectionMovementMethod(TextSelectionHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Returning false leaves the event unconsumed instead of acting on a link.
        if (!helper.prepared) {
            return false;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
