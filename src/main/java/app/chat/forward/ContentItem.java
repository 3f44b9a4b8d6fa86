package app.chat.forward;

import callback.ItemCallback;

/**
 * Stores the content string in subtitle and the callback in content.
 */
public final class ContentItem extends BaseItem {
    public final ItemCallback content;

    public ContentItem(int type, String content, ItemCallback listener) {
        this.type = type;
        this.subtitle = content;
        this.content = listener;
    }
}
