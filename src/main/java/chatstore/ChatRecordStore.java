package chatstore;

import com.lorvevan.wukongim.db.WKDBHelper;

/**
 * The local record of each chat in the recent-chats list.
 */
public final class ChatRecordStore {
    public static final ChatRecordStore instance = new ChatRecordStore();

    private ChatRecordStore() {
    }

    /** Removes the chat's record, so the chat leaves the recent-chats list. */
    public void clearRecords(String channelId, int channelType) {
        WKDBHelper.db().delete("conversation", "channel_id = ? AND channel_type = ?",
                new String[]{channelId, String.valueOf(channelType)});
    }
}
