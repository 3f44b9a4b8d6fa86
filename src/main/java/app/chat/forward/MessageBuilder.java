/*
 * Holds a CallbackDispatcher sender and a raw list of message contents.
 */
package app.chat.forward;

import com.lorvevan.wukongim.msgmodel.WKMessageContent;

import java.util.ArrayList;

public final class MessageBuilder {
    public com.chat.base.common.CallbackDispatcher sender;
    public ArrayList contents;

    /**
     * Leaves both sender and contents null until assigned.
     */
    public MessageBuilder() { }
    /**
     * Starts a new list holding just the given content, so contents has exactly one element.
     */
    public MessageBuilder(com.chat.base.common.CallbackDispatcher sender, WKMessageContent content) {
        this.sender = sender;
        this.contents = new ArrayList<>();
        this.contents.add(content);
    }
}
