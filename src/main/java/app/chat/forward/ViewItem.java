package app.chat.forward;

import android.view.View;

import callback.ItemCallback;

/**
 * The type argument goes to iconRes and index goes to style; only checked and enabled can change
 * later.
 */
public final class ViewItem {
    public boolean checked;
    public boolean enabled;
    public final int iconRes;
    public final int style;
    public final View anchor;
    public final ItemCallback callback;
    public final String text;

    public ViewItem(String text, int type, int index, View view, ItemCallback listener) {
        this.text = text;
        this.iconRes = type;
        this.style = index;
        this.anchor = view;
        this.callback = listener;
    }
}
