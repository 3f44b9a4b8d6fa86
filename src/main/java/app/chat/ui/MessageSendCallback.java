package app.chat.ui;

import app.chat.callback.CallbackHandler;
import app.popup.TextCallback;

import chatitem.ChatItem;

import friend.FriendModel;
import provider.MessageItemProvider;

/**
 * Sends a friend request to the user of the chat's channel, with the entered text as its remark.
 */
public final class MessageSendCallback implements TextCallback {
    public final MessageItemProvider owner;
    public final ChatItem chat;

    /**
     * The two constructors differ only in parameter order and set the same fields.
     */
    public MessageSendCallback(ChatItem chat, MessageItemProvider owner) {
        this.chat = chat;
        this.owner = owner;
    }

    public MessageSendCallback(MessageItemProvider owner, ChatItem chat) {
        this.owner = owner;
        this.chat = chat;
    }

    @Override
    public void onText(String text) {
        // The second argument is always empty. The handler is created with code 27.
        FriendModel.instance.applyAddFriend(
                chat.wkMsg.channelID,
                "",
                text,
                new CallbackHandler(owner, 27)
        );
    }
}
