package callbacks;

import app.chat.ui.ClickCallback;
import app.chat.ui.TextSelectionHelper;

/** Run after a selection menu item's own action (kind 1): the selection ends. */
public final class SelectionCallback implements ClickCallback {
    public final TextSelectionHelper helper;
    public final int kind;

    public SelectionCallback(TextSelectionHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        helper.clearHighlight();
    }
}
