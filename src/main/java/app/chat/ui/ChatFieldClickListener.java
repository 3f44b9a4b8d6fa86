/*
 * Bottom-sheet click handler that passes its stored text to the owning chat item's field listener.
 */
package app.chat.ui;

import chatfield.ChatFieldListener;

import chatitem.ChatItem;

import com.chat.base.entity.BottomSheetItem;

public final class ChatFieldClickListener implements BottomSheetItem.IBottomSheetClick {
    public final ChatItem owner;
    public final String text;

    public ChatFieldClickListener(ChatItem owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick() {
        // The listener is read at click time, not at construction; when none is set, the click
        // does nothing.
        ChatFieldListener chatFieldListener = owner.chatFieldListener;
        if (chatFieldListener != null) {
            chatFieldListener.onTextSelected(text);
        }
    }
}
