package app.chat.ui;

import android.view.View;

/** A click on the bubble (kind 0) or on its text (kind 1) ends a shown selection. */
public final class SelectionClickListener implements View.OnClickListener {
    public final TextSelectionHelper helper;
    public final int kind;

    public SelectionClickListener(TextSelectionHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (!helper.prepared) {
            helper.clearHighlight();
        }
    }
}
