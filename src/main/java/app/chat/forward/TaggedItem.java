package app.chat.forward;

/**
 * Stores content in tag; progress starts at zero.
 */
public final class TaggedItem extends BaseItem {
    public final String tag;
    public int progress;

    public TaggedItem(String content, int type, String subtitle, ItemListener clickListener) {
        this.type = type;
        this.subtitle = subtitle;
        this.tag = content;
        this.listener = clickListener;
    }
}
