/*
 * Runs before each draw of the text view's tree and finishes a scroll that ScrollChangeListener
 * flagged in the shared touchScrolling field. It also records the text view's x position in the
 * window once.
 */
package app.chat.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import selection.DismissRunnable;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    public final TextSelectionHelper owner;

    public PreDrawListener(TextSelectionHelper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        // Both cases do the same work; mode has no effect.
        switch (mode) {
            case 0:
                TextSelectionHelper helper = owner;
                View textView = helper.textView;

                // Clearing the flag first means the dismiss step happens once per scroll, not on
                // every frame. Any pending dismissRunnable is removed before it is run or
                // reposted, so at most one copy is queued. With a delay of 300 it is posted 300 ms
                // later; with 0 or a negative delay it runs at once.
                if (helper.touchScrolling) {
                    helper.touchScrolling = false;
                    int delay = helper.dismissDelay;
                    DismissRunnable runnable = helper.dismissRunnable;

                    textView.removeCallbacks(runnable);
                    if (delay <= 0) {
                        runnable.run();
                    } else {
                        textView.postDelayed(runnable, delay);
                    }
                }

                // Zero means not yet measured. A text view whose real window x is 0 keeps the
                // field at 0, so it is measured again on each pre-draw.
                if (helper.textViewWindowX == 0) {
                    int[] coords = new int[2];
                    textView.getLocationInWindow(coords);
                    helper.textViewWindowX = coords[0];
                }
                // Returning true lets the draw go ahead.
                return true;
            default:
                TextSelectionHelper helper2 = owner;
                View textView2 = helper2.textView;

                if (helper2.touchScrolling) {
                    helper2.touchScrolling = false;
                    int delay = helper2.dismissDelay;
                    DismissRunnable runnable = helper2.dismissRunnable;

                    textView2.removeCallbacks(runnable);
                    if (delay <= 0) {
                        runnable.run();
                    } else {
                        textView2.postDelayed(runnable, delay);
                    }
                }

                if (helper2.textViewWindowX == 0) {
                    int[] coords = new int[2];
                    textView2.getLocationInWindow(coords);
                    helper2.textViewWindowX = coords[0];
                }
                return true;
        }
    }
}
