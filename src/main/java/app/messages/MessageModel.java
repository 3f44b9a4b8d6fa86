package app.messages;

import com.chat.base.base.WKBaseModel;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKMsg;

import java.util.List;

/**
 * The model that message requests go through; it also files messages handed to the app into the
 * local store.
 */
public final class MessageModel extends WKBaseModel {
    public static final MessageModel instance = new MessageModel();

    private MessageModel() {
    }

    /**
     * Saves each message and updates its conversation, which gets the unread dot.
     */
    public void handleMessages(List<WKMsg> list) {
        for (WKMsg msg : list) {
            WKIM.getInstance().getMsgManager().saveAndUpdateConversationMsg(msg, true);
        }
    }
}
