/*
 * Reacts to scrolls in the text view's tree. While the helper is enabled it hides the selection
 * UI; when it is not, it clears the highlight. Setting touchScrolling here hands off to
 * PreDrawListener, which clears the flag on the next pre-draw and schedules dismissRunnable.
 */
package app.chat.ui;

import android.view.ViewTreeObserver;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int mode;
    public final TextSelectionHelper owner;

    public ScrollChangeListener(TextSelectionHelper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onScrollChanged() {
        // Both cases run the same steps, so mode makes no difference.
        switch (mode) {
            case 0:
                TextSelectionHelper helper = owner;
                if (helper.enabled) {
                    // Skipped while a scroll is already flagged or while prepared is set, so a run
                    // of scroll callbacks dismisses the menu and handles only once.
                    if (!helper.touchScrolling && !helper.prepared) {
                        helper.touchScrolling = true;
                        // The menu popup and both handles may be null; each is dismissed only if
                        // present.
                        SelectionMenuPopup popup = helper.popup;
                        if (popup != null) {
                            popup.dismiss();
                        }
                        SelectionHandle handle = helper.startHandle;
                        if (handle != null) {
                            handle.dismiss();
                        }
                        SelectionHandle endHandle = helper.endHandle;
                        if (endHandle != null) {
                            endHandle.dismiss();
                        }
                    }
                } else {
                    // With selection disabled, a scroll simply drops the highlight.
                    helper.clearHighlight();
                }
                return;
            default:
                TextSelectionHelper helper2 = owner;
                if (helper2.enabled) {
                    if (!helper2.touchScrolling && !helper2.prepared) {
                        helper2.touchScrolling = true;
                        SelectionMenuPopup popup = helper2.popup;
                        if (popup != null) {
                            popup.dismiss();
                        }
                        SelectionHandle handle = helper2.startHandle;
                        if (handle != null) {
                            handle.dismiss();
                        }
                        SelectionHandle endHandle = helper2.endHandle;
                        if (endHandle != null) {
                            endHandle.dismiss();
                        }
                    }
                } else {
                    helper2.clearHighlight();
                }
                return;
        }
    }
}
