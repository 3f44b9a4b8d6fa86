package app.chat.ui;

import android.view.View;

/**
 * A click on the bubble (kind 0) or on its text (kind 1) ends a shown selection. With none shown,
 * a click that did not land on a link of the text (a link tap leaves it selected) goes on to then.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final TextSelectionHelper helper;
    public final int kind;
    public final View.OnClickListener then;

    public SelectionClickListener(TextSelectionHelper helper, int kind) {
        this(helper, kind, null);
    }

    public SelectionClickListener(TextSelectionHelper helper, int kind, View.OnClickListener then) {
        this.helper = helper;
        this.kind = kind;
        this.then = then;
    }

    @Override
    public void onClick(View v) {
        if (!helper.prepared) {
            helper.clearHighlight();
        } else if (then != null && helper.textView.getSelectionStart() < 0) {
            then.onClick(v);
        }
    }
}
