package callback;

/**
 * Callback a list entry carries (ContentItem, ViewItem, LabelIcon): the chat screen showing the
 * entry calls it on a tap, with itself.
 */
public interface ItemCallback {
    void onClick(chat.ChatContext chat);
}
