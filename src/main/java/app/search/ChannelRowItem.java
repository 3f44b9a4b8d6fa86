package app.search;

import com.chat.base.entity.GlobalMessage;

/**
 * One row of the global search results: 0 a section title (text), 1 a channel, 2 a message in a
 * channel, 3 the "search for" row with the keyword (text).
 */
public final class ChannelRowItem {
    public int itemType;
    public String text;
    public GlobalMessage.GlobalChannel channel;
    public GlobalMessage message;

    public int getItemType() {
        return itemType;
    }
}
