package selection;

import app.chat.ui.TextSelectionHelper;

/** Ends the text selection that a scroll hid; posted (or run) by PreDrawListener. */
public final class DismissRunnable implements Runnable {
    public final TextSelectionHelper helper;

    public DismissRunnable(TextSelectionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.clearHighlight();
    }
}
