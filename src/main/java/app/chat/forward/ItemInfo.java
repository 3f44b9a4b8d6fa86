package app.chat.forward;

import android.view.View;

/**
 * Mutable holder for a view, texts and an action.
 */
public final class ItemInfo {
    public View anchor;
    public String title;
    public String message;
    public f.l_2 action;
}
