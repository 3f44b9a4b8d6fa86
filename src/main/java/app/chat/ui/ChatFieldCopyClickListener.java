/*
 * Bottom-sheet click handler that forwards its stored label to the owning chat item's field
 * listener through onTextSelected.
 */
package app.chat.ui;

import chatfield.ChatFieldListener;

import chatitem.ChatItem;

import com.chat.base.entity.BottomSheetItem;

public final class ChatFieldCopyClickListener implements BottomSheetItem.IBottomSheetClick {
    public final ChatItem owner;
    public final String label;

    public ChatFieldCopyClickListener(ChatItem owner, String label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onClick() {
        // Looked up again on each click; a null listener turns the click into a no-op.
        ChatFieldListener chatFieldListener = owner.chatFieldListener;
        if (chatFieldListener != null) {
            chatFieldListener.onTextSelected(label);
        }
    }
}
