package routing;


import app.chat.forward.PacketHolder;

import com.chat.uikit.chat.ChatActivity;

/**
 * Opens screens for the app's events; TSApplication registers open under "chat_show_chat_view".
 */
public final class Router {
    public static final Router instance = new Router();

    private Router() {
    }

    /** Opens the chat with the holder's channel: text is its id, flag its type, timestamp the order seq it opens at (0: its end). */
    public Object open(PacketHolder holder) {
        ChatActivity.open(holder.source, holder.text, holder.flag, holder.timestamp);
        return null;
    }
}
