/*
 * Keeps one stored row per channel in the conversation table, holding the last message's client
 * number and timestamp plus an unread count. A new message reaches it through updateWithMsg, which
 * reads the current row with get, changes it and writes it back through save. Server syncs go
 * through saveSyncedConversations, which writes each synced row as it came. Every read goes
 * through query, so results come newest first by last message timestamp.
 */
package com.lorvevan.wukongim.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.entity.WKSyncChat;
import com.lorvevan.wukongim.entity.WKUIConversationMsg;
import com.lorvevan.wukongim.interfaces.IAllConversations;
import com.lorvevan.wukongim.interfaces.ISyncConversationChatBack;

import java.util.ArrayList;
import java.util.List;

import static com.lorvevan.wukongim.db.WKDBHelper.lng;
import static com.lorvevan.wukongim.db.WKDBHelper.num;
import static com.lorvevan.wukongim.db.WKDBHelper.str;

/** One conversation per channel: its last message and unread count. */
public class ConversationManager extends BaseManager {

    /** Makes msg the channel's last message; addRedDot counts it as unread. */
    public void updateWithMsg(WKMsg msg, boolean addRedDot) {
        // Read-modify-write: the stored unread count is kept and only raised, so a stored count of
        // 3 becomes 4 with addRedDot and stays 3 without it. A channel with no row starts from a
        // fresh object.
        WKUIConversationMsg conversation = get(msg.channelID, msg.channelType);
        if (conversation == null) {
            conversation = new WKUIConversationMsg();
            conversation.channelID = msg.channelID;
            conversation.channelType = msg.channelType;
        }
        conversation.clientMsgNo = msg.clientMsgNO;
        conversation.lastMsgTimestamp = msg.timestamp;
        if (addRedDot) {
            conversation.unreadCount++;
        }
        save(WKDBHelper.db(), conversation);
    }

    /** Sets the channel's unread count, 0 once its chat is read. */
    public void updateRedDot(String channelID, byte channelType, int redDot) {
        // Only changes a row that already exists: for a channel with no conversation the update
        // matches nothing and no row is created.
        ContentValues values = new ContentValues();
        values.put("unread_count", redDot);
        // The channel type is passed as its decimal text, so type 2 is matched as "2".
        WKDBHelper.db().update("conversation", values, "channel_id=? AND channel_type=?",
                new String[]{channelID, String.valueOf(channelType)});
    }

    public WKUIConversationMsg get(String channelID, byte channelType) {
        List<WKUIConversationMsg> found = query("channel_id=? AND channel_type=?",
                new String[]{channelID, String.valueOf(channelType)});
        // Null when the channel has no row; if several rows match, the first in newest-first order
        // is returned.
        return found.isEmpty() ? null : found.get(0);
    }

    public void clearAll() {
        WKDBHelper.db().delete("conversation", null, null);
    }

    /** Hands every conversation, newest first, to back. */
    public static void deliverAllConversations(IAllConversations back) {
        // No filter, so back receives every stored row; an empty table gives an empty list.
        back.onResult(query(null, null));
    }

    /** Stores the synced conversations, then hands the sync to back. */
    public static void saveSyncedConversations(WKSyncChat syncChat, ISyncConversationChatBack back, ConversationManager manager) {
        // A null sync or a null list stores nothing, but back is still called, with syncChat as
        // given, even when that is null.
        if (syncChat != null && syncChat.conversations != null) {
            SQLiteDatabase db = WKDBHelper.db();
            for (WKUIConversationMsg conversation : syncChat.conversations) {
                // Synced rows are written with the server's values, unread count included.
                save(db, conversation);
            }
        }
        back.onBack(syncChat);
    }

    private static void save(SQLiteDatabase db, WKUIConversationMsg conversation) {
        // A channel the store does not know yet is fetched; its refresh redraws the screens showing it.
        ChannelManager channels = WKIM.getInstance().getChannelManager();
        if (channels.getChannel(conversation.channelID, conversation.channelType) == null) {
            channels.fetchChannelInfo(conversation.channelID, conversation.channelType);
        }
        ContentValues values = new ContentValues();
        values.put("channel_id", conversation.channelID);
        values.put("channel_type", conversation.channelType);
        values.put("last_client_msg_no", conversation.clientMsgNo);
        values.put("last_msg_timestamp", conversation.lastMsgTimestamp);
        values.put("unread_count", conversation.unreadCount);
        // CONFLICT_REPLACE deletes a row that conflicts on a unique constraint and inserts this
        // one, so a repeated save overwrites instead of failing.
        db.insertWithOnConflict("conversation", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static List<WKUIConversationMsg> query(String selection, String[] args) {
        List<WKUIConversationMsg> list = new ArrayList<>();
        // Try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = WKDBHelper.db().query("conversation", null, selection, args, null, null,
                "last_msg_timestamp DESC")) {
            while (cursor.moveToNext()) {
                WKUIConversationMsg conversation = new WKUIConversationMsg();
                conversation.channelID = str(cursor, "channel_id");
                conversation.channelType = (byte) num(cursor, "channel_type");
                conversation.clientMsgNo = str(cursor, "last_client_msg_no");
                conversation.lastMsgTimestamp = lng(cursor, "last_msg_timestamp");
                conversation.unreadCount = num(cursor, "unread_count");
                list.add(conversation);
            }
        }
        return list;
    }
}
