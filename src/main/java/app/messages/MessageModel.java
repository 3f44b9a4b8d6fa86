package app.messages;

import android.database.Cursor;

import app.chat.forward.ResultListener;

import com.chat.base.base.WKBaseModel;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.entity.WKMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * The model that message requests go through; it also files messages handed to the app into the
 * local store.
 */
public final class MessageModel extends WKBaseModel {
    public static final MessageModel instance = new MessageModel();

    private MessageModel() {
    }

    /**
     * Sends every stored message that is not deleted to the server's backup; the listener gets the
     * server's status and message.
     */
    public void backupMessages(ResultListener listener) {
        List<Map<String, Object>> messages = new ArrayList<>();
        try (Cursor cursor = WKDBHelper.db().query("message",
                new String[]{"client_msg_no", "channel_id", "channel_type", "from_uid", "type", "content", "timestamp"},
                "(is_deleted IS NULL OR is_deleted=?)", new String[]{"0"}, null, null, "order_seq")) {
            while (cursor.moveToNext()) {
                Map<String, Object> msg = new HashMap<>();
                msg.put("client_msg_no", cursor.getString(0));
                msg.put("channel_id", cursor.getString(1));
                msg.put("channel_type", cursor.getInt(2));
                msg.put("from_uid", cursor.getString(3));
                msg.put("type", cursor.getInt(4));
                msg.put("content", cursor.getString(5));
                msg.put("timestamp", cursor.getLong(6));
                messages.add(msg);
            }
        }
        requestStatus(createService(MessageService.class).backup(messages), listener::onResult);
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
