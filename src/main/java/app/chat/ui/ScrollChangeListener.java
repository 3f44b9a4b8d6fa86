package app.chat.ui;

import android.view.ViewTreeObserver;

/**
 * Reacts to scrolling during text selection. Both modes behave the same.
 */
public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int mode;
    public final TextSelectionHelper owner;

    public ScrollChangeListener(TextSelectionHelper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onScrollChanged() {
        switch (mode) {
            case 0:
                TextSelectionHelper helper = owner;
                // With auto-hide, a scroll only hides the popup and handles. Without it, the
                // selection is reset.
                if (helper.autoHide) {
                    // This runs only for the first scroll while the selection is neither hidden
                    // nor ready. Later scrolls do nothing until PreDrawListener clears the flag.
                    if (!helper.selectionActive && !helper.ready) {
                        helper.selectionActive = true;
                        com.bumptech.glide.load.engine.bitmap_recycle.g popup = helper.cursorPopup;
                        // Each piece may be missing, so each one is checked before it is hidden.
                        if (popup != null) {
                            popup.b();
                        }
                        SelectionHandle handle = helper.startHandle;
                        if (handle != null) {
                            handle.hide();
                        }
                        SelectionHandle endHandle = helper.endHandle;
                        if (endHandle != null) {
                            endHandle.hide();
                        }
                    }
                } else {
                    helper.reset();
                }
                return;
            default:
                TextSelectionHelper helper2 = owner;
                if (helper2.autoHide) {
                    if (!helper2.selectionActive && !helper2.ready) {
                        helper2.selectionActive = true;
                        com.bumptech.glide.load.engine.bitmap_recycle.g popup = helper2.cursorPopup;
                        if (popup != null) {
                            popup.b();
                        }
                        SelectionHandle handle = helper2.startHandle;
                        if (handle != null) {
                            handle.hide();
                        }
                        SelectionHandle endHandle = helper2.endHandle;
                        if (endHandle != null) {
                            endHandle.hide();
                        }
                    }
                } else {
                    helper2.reset();
                }
                return;
        }
    }
}
