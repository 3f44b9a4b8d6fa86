/*
 * List entry carrying a View, a group number string and a ClickListener action; the constructor
 * sets only BaseItem's listener.
 */
package app.chat.forward;

import android.view.View;

public final class DetailItem extends BaseItem {
    public View view;
    public String groupNo;
    public ClickListener action;

    public DetailItem(ItemListener clickListener) {
        this.listener = clickListener;
    }
}
