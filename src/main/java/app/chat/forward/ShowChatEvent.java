package app.chat.forward;

import java.util.ArrayList;
import java.util.List;

/**
 * Either form keeps the channel id, channel type and source; only the list form has items.
 */
public final class ShowChatEvent {
    public final androidx.activity.ComponentActivity source;
    public final byte channelType;
    public final long orderSeq;
    public final List items;
    public final boolean valid;
    public final String channelId;

    public ShowChatEvent(androidx.activity.ComponentActivity activity, String channelId, byte channelType, long orderSeq, boolean valid) {
        this.channelId = channelId;
        this.channelType = channelType;
        this.orderSeq = orderSeq;
        this.source = activity;
        this.valid = valid;
        // This form has no item list, so callers must handle null items.
        this.items = null;
    }

    public ShowChatEvent(androidx.activity.ComponentActivity activity, String channelId, byte channelType, ArrayList items) {
        this.channelId = channelId;
        this.channelType = channelType;
        // The list form has no order seq and is always valid.
        this.orderSeq = 0L;
        this.source = activity;
        this.valid = true;
        this.items = items;
    }
}
