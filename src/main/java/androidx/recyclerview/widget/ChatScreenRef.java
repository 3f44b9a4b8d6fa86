package androidx.recyclerview.widget;

/**
 * Holds the chat screen that a finished request reports back to.
 */
public final class ChatScreenRef {
    public final Object chatActivity;

    public ChatScreenRef(Object chatActivity) {
        this.chatActivity = chatActivity;
    }
}
