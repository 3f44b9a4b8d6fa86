package app.chat.forward;

/**
 * Stores the given tag; progress starts at zero.
 */
public final class TaggedItem extends BaseItem {
    public final String tag;
    public int progress;

    public TaggedItem(String tag, int type, String subtitle, ItemListener clickListener) {
        this.type = type;
        this.subtitle = subtitle;
        this.tag = tag;
        this.listener = clickListener;
    }
}
