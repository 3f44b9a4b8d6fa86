package app.chat.ui;

import app.chat.callback.CallbackHandler;
import app.popup2.TextCallback;

import chatitem.ChatItem;
import chatitem.ChatOwner;

import request.ChatRequest;

/**
 * Sends the entered text to the chat's channel.
 */
public final class MessageSendCallback implements TextCallback {
    public final ChatOwner owner;
    public final ChatItem chat;

    /**
     * The two constructors differ only in parameter order and set the same fields.
     */
    public MessageSendCallback(ChatItem chat, ChatOwner owner) {
        this.chat = chat;
        this.owner = owner;
    }

    public MessageSendCallback(ChatOwner owner, ChatItem chat) {
        this.owner = owner;
        this.chat = chat;
    }

    @Override
    public void onText(String text) {
        // The second argument is always empty. The handler is created with code 27.
        ChatRequest.instance.submit(
                chat.wkMsg.channelID,
                "",
                text,
                new CallbackHandler(owner, 27)
        );
    }
}
