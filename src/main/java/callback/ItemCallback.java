package callback;

import chat.ChatContext;

/**
 * Callback a list entry carries (ContentItem, ViewItem, LabeledCallback). A chat's function panel calls
 * onClick with the chat when its entry is tapped; an entry that has no chat job does nothing.
 */
public interface ItemCallback {
    default void onClick(ChatContext chat) {
    }
}
