package app.chat.ui;

import android.view.View;

import chatitem.ChatItem;
import provider.MessageItemProvider;

/**
 * Ties a text selection to its message row: the row's provider (it keeps the selected text and
 * opens the message menu), the message and its text view.
 */
public final class MessageSelectListener {
    public final MessageItemProvider provider;
    public final ChatItem item;
    public final View textView;

    public MessageSelectListener(MessageItemProvider provider, ChatItem item, View textView) {
        this.provider = provider;
        this.item = item;
        this.textView = textView;
    }
}
