package app.chat.forward;

/**
 * Uses listener2; BaseItem.listener stays null here.
 */
public final class ActionItem extends BaseItem {
    public boolean done;
    public boolean showDot;
    public int iconResId;
    public String text;
    public String sid;
    public ClickListener listener2;

    public ActionItem() { }
    public ActionItem(int type, String tag, ClickListener listener) {
        this.done = false;
        this.type = type;
        this.subtitle = tag;
        this.listener2 = listener;
    }
}
