package chatmenu;

/**
 * The chat screen's media menu: the media the user picks there is sent into chat.
 */
public class ChatMenuHandler {
    /** The chat screen (a ChatActivity). */
    public final Object chat;

    public ChatMenuHandler(Object chat) {
        this.chat = chat;
    }
}
