/*
 * Describes one view entry: its text, icon resource, style, anchor View and the ItemCallback to
 * run, plus checked and enabled state.
 */
package app.chat.forward;

import android.view.View;

import callback.ItemCallback;

/**
 * Only checked and enabled can change later.
 */
public final class ViewItem {
    /**
     * The constructor does not set checked or enabled, so both start false.
     */
    public boolean checked;
    public boolean enabled;
    public final int iconRes;
    public final int style;
    public final View anchor;
    public final ItemCallback callback;
    public final String text;

    public ViewItem(String text, int iconRes, int style, View anchor, ItemCallback callback) {
        this.text = text;
        this.iconRes = iconRes;
        this.style = style;
        this.anchor = anchor;
        this.callback = callback;
    }
}
