package routing;


import app.chat.forward.ShowChatEvent;

import com.chat.uikit.chat.ChatActivity;

/**
 * Opens screens for the app's events; TSApplication registers open under "chat_show_chat_view".
 */
public final class Router {
    public static final Router instance = new Router();

    private Router() {
    }

    /** Opens the chat with the holder's channel (channelId, channelType), at the message of orderSeq (0: its end). */
    public Object open(ShowChatEvent holder) {
        ChatActivity.open(holder.source, holder.channelId, holder.channelType, holder.orderSeq);
        return null;
    }
}
