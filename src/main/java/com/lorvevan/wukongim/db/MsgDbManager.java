/*
 * Reads and writes the message table of the current user's database, reached through
 * WKDBHelper.db(). insert assigns the order seq that getWithChannel sorts by, and updateSendResult
 * later swaps a pending message's local order seq for the server-based one. Rows read back become
 * WKMsg objects with decoded content and with sender details looked up through WKIM's managers.
 * Deleting one message only flags it, while the clear methods remove rows.
 */
package com.lorvevan.wukongim.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.chat.uikit.chat.msgmodel.WKMultiForwardContent;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKMessageGroupByDate;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.interfaces.IGetOrSyncHistoryMsgBack;
import com.lorvevan.wukongim.msgmodel.WKCardContent;
import com.lorvevan.wukongim.msgmodel.WKImageContent;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;
import com.lorvevan.wukongim.msgmodel.WKTextContent;
import com.lorvevan.wukongim.msgmodel.WKVideoContent;
import com.lorvevan.wukongim.msgmodel.WKVoiceContent;

import sticker.GifContent;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.lorvevan.wukongim.db.WKDBHelper.lng;
import static com.lorvevan.wukongim.db.WKDBHelper.num;
import static com.lorvevan.wukongim.db.WKDBHelper.str;

/**
 * The message table. A message with a server seq gets order seq messageSeq * 1000; one without
 * (still sending) gets one more than the largest order seq of its channel, so it sorts last.
 */
public final class MsgDbManager {
    private static final String TABLE = "message";

    private MsgDbManager() {
    }

    /** Stores msg (replacing a row with the same clientMsgNO) and sets its clientSeq. */
    public static synchronized void insert(WKMsg msg) {
        SQLiteDatabase db = WKDBHelper.db();
        // Example: messageSeq 57 gives order seq 57000, and an unsent message in that channel then
        // gets 57001. A message that already carries an order seq and no server seq keeps it.
        if (msg.messageSeq > 0) {
            msg.orderSeq = msg.messageSeq * 1000L;
        } else if (msg.orderSeq == 0) {
            msg.orderSeq = maxOrderSeq(db, msg.channelID, msg.channelType) + 1;
        }
        ContentValues values = new ContentValues();
        values.put("client_msg_no", msg.clientMsgNO);
        values.put("message_id", msg.messageID);
        values.put("message_seq", msg.messageSeq);
        // The order seq is written as computed above and is also left on msg for the caller.
        values.put("order_seq", msg.orderSeq);
        values.put("channel_id", msg.channelID);
        values.put("channel_type", msg.channelType);
        values.put("from_uid", msg.fromUID);
        values.put("type", msg.type);
        values.put("content", msg.content);
        values.put("status", msg.status);
        values.put("voice_status", msg.voiceStatus);
        values.put("timestamp", msg.timestamp);
        values.put("created_at", msg.createdAt);
        values.put("is_deleted", msg.isDeleted);
        values.put("flame", msg.flame);
        values.put("viewed", msg.viewed);
        values.put("viewed_at", msg.viewedAt);
        values.put("receipt", msg.setting.receipt);
        values.put("unread_count", msg.remoteExtra.unreadCount);
        values.put("readed_count", msg.remoteExtra.readedCount);
        values.put("extra_version", msg.remoteExtra.extraVersion);
        values.put("revoke", msg.remoteExtra.revoke);
        // With CONFLICT_REPLACE, a row with the same client_msg_no is deleted and a new row
        // inserted, so a replaced message gets a new client_seq. SQLite returns -1 when the insert
        // fails, and that value lands in clientSeq.
        msg.clientSeq = db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static long maxOrderSeq(SQLiteDatabase db, String channelID, byte channelType) {
        try (Cursor cursor = db.rawQuery("SELECT MAX(order_seq) FROM message WHERE channel_id=? AND channel_type=?",
                new String[]{channelID, String.valueOf(channelType)})) {
            // An empty channel yields a NULL maximum, which reads as 0, so its first unsent
            // message gets order seq 1.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /** Records the server's acknowledgement: its ids, the seq-based order seq and the status. */
    public static void updateSendResult(long clientSeq, String messageID, int messageSeq, int status) {
        ContentValues values = new ContentValues();
        values.put("message_id", messageID);
        values.put("message_seq", messageSeq);
        // A zero seq leaves the local order seq untouched, so the message keeps its place at the
        // end of the channel.
        if (messageSeq > 0) {
            values.put("order_seq", messageSeq * 1000L);
        }
        values.put("status", status);
        // Each update helper leaves every column it does not name unchanged.
        update(clientSeq, values);
    }

    public static void updateStatus(long clientSeq, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        update(clientSeq, values);
    }

    public static void updateContent(long clientSeq, String content) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        update(clientSeq, values);
    }

    /**
     * Matches on client_seq, the row id that insert stored in msg.clientSeq; a clientSeq taken
     * before a replacing insert matches no row.
     */
    private static void update(long clientSeq, ContentValues values) {
        WKDBHelper.db().update(TABLE, values, "client_seq=?", new String[]{String.valueOf(clientSeq)});
    }

    public static void updateViewedAt(int viewed, long viewedAt, String clientMsgNo) {
        ContentValues values = new ContentValues();
        values.put("viewed", viewed);
        values.put("viewed_at", viewedAt);
        // Keyed by client_msg_no, unlike the status and content updates, which use client_seq.
        WKDBHelper.db().update(TABLE, values, "client_msg_no=?", new String[]{clientMsgNo});
    }

    public static void updateVoiceStatus(String clientMsgNo, int voiceStatus) {
        ContentValues values = new ContentValues();
        values.put("voice_status", voiceStatus);
        WKDBHelper.db().update(TABLE, values, "client_msg_no=?", new String[]{clientMsgNo});
    }

    public static WKMsg getWithClientSeq(long clientSeq) {
        return queryOne("client_seq=?", String.valueOf(clientSeq));
    }

    public static WKMsg getWithClientMsgNO(String clientMsgNo) {
        return queryOne("client_msg_no=?", clientMsgNo);
    }

    public static WKMsg getWithMessageID(String messageID) {
        return queryOne("message_id=?", messageID);
    }

    private static WKMsg queryOne(String selection, String arg) {
        // A null key matches no row, so the query is skipped and null is returned.
        if (arg == null) {
            return null;
        }
        try (Cursor cursor = WKDBHelper.db().query(TABLE, null, selection, new String[]{arg}, null, null, null)) {
            // client_msg_no is unique in the schema but message_id is not; with several matching
            // rows, the first one the query yields is returned.
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    /** The not deleted messages of a channel, oldest first. */
    public static List<WKMsg> getWithChannel(String channelID, byte channelType) {
        List<WKMsg> msgs = new ArrayList<>();
        try (Cursor cursor = WKDBHelper.db().query(TABLE, null, "channel_id=? AND channel_type=? AND is_deleted=0",
                new String[]{channelID, String.valueOf(channelType)}, null, null, "order_seq, client_seq")) {
            while (cursor.moveToNext()) {
                msgs.add(read(cursor));
            }
        }
        return msgs;
    }

    /** The stored order seq of the message with messageSeq in the channel, else messageSeq * 1000. */
    public static long getOrderSeq(long messageSeq, String channelID, byte channelType) {
        try (Cursor cursor = WKDBHelper.db().rawQuery("SELECT order_seq FROM message WHERE channel_id=?"
                        + " AND channel_type=? AND message_seq=? LIMIT 1",
                new String[]{channelID, String.valueOf(channelType), String.valueOf(messageSeq)})) {
            // A seq not stored locally falls back to the same messageSeq * 1000 that insert would
            // give it, so 57 gives 57000.
            return cursor.moveToFirst() ? cursor.getLong(0) : messageSeq * 1000L;
        }
    }

    /** Not deleted messages of the channel by local day, oldest day first. */
    public static List<WKMessageGroupByDate> getMessageGroupByDate(String channelID, byte channelType) {
        List<WKMessageGroupByDate> groups = new ArrayList<>();
        // timestamp is taken as Unix seconds and grouped by the device's local day. MIN(order_seq)
        // is the first message of each day, a position in the same order getWithChannel uses.
        try (Cursor cursor = WKDBHelper.db().rawQuery("SELECT date(timestamp, 'unixepoch', 'localtime') AS days,"
                        + " COUNT(client_seq) AS count, MIN(order_seq) AS order_seq FROM message"
                        + " WHERE channel_id=? AND channel_type=? AND is_deleted=0 GROUP BY days ORDER BY days",
                new String[]{channelID, String.valueOf(channelType)})) {
            while (cursor.moveToNext()) {
                WKMessageGroupByDate group = new WKMessageGroupByDate();
                group.date = str(cursor, "days");
                group.count = num(cursor, "count");
                group.orderSeq = lng(cursor, "order_seq");
                groups.add(group);
            }
        }
        return groups;
    }

    /** Marks the message with this client number deleted; it no longer shows in its channel. */
    public static void deleteWithClientMsgNO(String clientMsgNo) {
        ContentValues values = new ContentValues();
        // Soft delete: the row stays, so lookups by id still find it, while channel lists and day
        // groups skip it.
        values.put("is_deleted", 1);
        WKDBHelper.db().update(TABLE, values, "client_msg_no=?", new String[]{clientMsgNo});
    }

    public static void clearWithChannel(String channelID, byte channelType) {
        // Removes the rows outright, including those flagged as deleted.
        WKDBHelper.db().delete(TABLE, "channel_id=? AND channel_type=?",
                new String[]{channelID, String.valueOf(channelType)});
    }

    public static void clearAll() {
        // Empties only this user's message table; the other tables are untouched.
        WKDBHelper.db().delete(TABLE, null, null);
    }

    /**
     * Each column is read by name, so a column missing from the cursor throws
     * IllegalArgumentException. The content object is rebuilt from the stored type and JSON.
     */
    static WKMsg read(Cursor cursor) {
        WKMsg msg = new WKMsg();
        msg.clientSeq = lng(cursor, "client_seq");
        msg.clientMsgNO = str(cursor, "client_msg_no");
        msg.messageID = str(cursor, "message_id");
        msg.messageSeq = num(cursor, "message_seq");
        msg.orderSeq = lng(cursor, "order_seq");
        msg.channelID = str(cursor, "channel_id");
        msg.channelType = (byte) num(cursor, "channel_type");
        msg.fromUID = str(cursor, "from_uid");
        msg.type = num(cursor, "type");
        msg.content = str(cursor, "content");
        msg.status = num(cursor, "status");
        msg.voiceStatus = num(cursor, "voice_status");
        msg.timestamp = lng(cursor, "timestamp");
        msg.createdAt = str(cursor, "created_at");
        msg.isDeleted = num(cursor, "is_deleted");
        msg.flame = num(cursor, "flame");
        msg.viewed = num(cursor, "viewed");
        msg.viewedAt = lng(cursor, "viewed_at");
        msg.setting.receipt = num(cursor, "receipt");
        msg.remoteExtra.unreadCount = num(cursor, "unread_count");
        msg.remoteExtra.readedCount = num(cursor, "readed_count");
        msg.remoteExtra.extraVersion = lng(cursor, "extra_version");
        msg.remoteExtra.revoke = num(cursor, "revoke");
        msg.baseContentMsgModel = decodeContent(msg.type, msg.content);
        // The sender's channel is looked up with channel type 1; when the message's channel type
        // is 2, the sender's member row in that channel is attached as well. A null from_uid skips
        // both lookups.
        if (msg.fromUID != null) {
            msg.setFrom(WKIM.getInstance().getChannelManager().getChannel(msg.fromUID, (byte) 1));
            if (msg.channelType == 2) {
                msg.setMemberOfFrom(WKIM.getInstance().getChannelMembersManager()
                        .getMember(msg.channelID, msg.channelType, msg.fromUID));
            }
        }
        return msg;
    }

    /** The content object for a stored type and JSON; unknown types keep only the common fields. */
    public static WKMessageContent decodeContent(int type, String json) {
        WKMessageContent content;
        // Each known type code gets its own content class, which decodeMsg then fills from the
        // JSON.
        switch (type) {
            case 1:
                content = new WKTextContent();
                break;
            case 2:
                content = new WKImageContent();
                break;
            case 3:
                content = new GifContent();
                break;
            case 4:
                content = new WKVoiceContent();
                break;
            case 5:
                content = new WKVideoContent();
                break;
            case 8:
                content = new WKCardContent();
                break;
            case 11:
                content = new WKMultiForwardContent();
                break;
            default:
                content = new WKMessageContent();
                // An unknown type keeps its code on the base content, so the type survives
                // reading.
                content.type = type;
                break;
        }
        // A null payload returns the content with only its defaults.
        if (json != null) {
            try {
                content.decodeMsg(new JSONObject(json));
            } catch (JSONException ignored) {
                // A payload that is not JSON leaves the content empty.
            }
        }
        return content;
    }

    // The three call sites that hand messages to a history callback.
    public static void deliverHistoryMsgs(IGetOrSyncHistoryMsgBack callback, List msgs) {
        // Each helper passes the list straight to onResult on the calling thread.
        callback.onResult(msgs);
    }

    public static void deliverSyncedMsgs(IGetOrSyncHistoryMsgBack callback, List msgs) {
        callback.onResult(msgs);
    }

    public static void deliverLocalMsgs(IGetOrSyncHistoryMsgBack callback, List msgs) {
        callback.onResult(msgs);
    }
}
