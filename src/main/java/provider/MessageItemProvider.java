package provider;

import chatitem.ChatItem;

/**
 * A chat message row provider of the chat adapter; c() is the context it draws in.
 */
public abstract class MessageItemProvider extends com.chad.library.adapter.base.provider.a<ChatItem> {
}
