/*
 * Touch listener set on the text view's root view. On the first touch anywhere, it clears the
 * selection highlight and removes itself.
 */
package app.chat.ui;

import android.view.MotionEvent;
import android.view.View;

public final class RootTouchCleanupListener implements View.OnTouchListener {
    public final int mode;
    public final TextSelectionHelper owner;

    public RootTouchCleanupListener(TextSelectionHelper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                owner.clearHighlight();
                owner.textView.getRootView().setOnTouchListener(null);
                // Returning false leaves the touch unconsumed, so it still reaches its normal
                // target; both modes behave alike.
                return false;
            default:
                owner.clearHighlight();
                owner.textView.getRootView().setOnTouchListener(null);
                return false;
        }
    }
}
