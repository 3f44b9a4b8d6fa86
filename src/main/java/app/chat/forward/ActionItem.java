/*
 * List entry that runs a ClickListener and adds done, dot, icon, text and sid fields to BaseItem's
 * title, subtitle and type.
 */
package app.chat.forward;

/**
 * Uses clickListener; BaseItem.listener stays null here.
 */
public final class ActionItem extends BaseItem {
    public boolean done;
    public boolean showDot;
    public int iconResId;
    public String text;
    public String sid;
    public ClickListener clickListener;

    public ActionItem() { }
    /**
     * Sets only done, type, subtitle and the listener; iconResId, text, sid and showDot keep their
     * defaults.
     */
    public ActionItem(int type, String subtitle, ClickListener listener) {
        this.done = false;
        this.type = type;
        this.subtitle = subtitle;
        this.clickListener = listener;
    }
}
