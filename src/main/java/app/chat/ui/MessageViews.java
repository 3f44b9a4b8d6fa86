/*
 * Plain holder that groups a chat adapter, one chat item and that item's content text view; it has
 * no behavior of its own.
 */
package app.chat.ui;

import chatadapter.ChatAdapter;

import androidx.emoji2.widget.EmojiTextView;

import chatitem.ChatItem;

public final class MessageViews {
    public final ChatAdapter owner;
    public final ChatItem message;
    public final EmojiTextView contentView;

    public MessageViews(ChatAdapter owner, ChatItem message, EmojiTextView contentView) {
        this.owner = owner;
        this.message = message;
        this.contentView = contentView;
    }
}
