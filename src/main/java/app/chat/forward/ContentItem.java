package app.chat.forward;

import callback.ItemCallback;

/**
 * Stores the name in subtitle, the icon resource in type and the tap's callback in callback.
 */
public final class ContentItem extends BaseItem {
    public final ItemCallback callback;

    public ContentItem(int iconRes, String name, ItemCallback callback) {
        this.type = iconRes;
        this.subtitle = name;
        this.callback = callback;
    }
}
