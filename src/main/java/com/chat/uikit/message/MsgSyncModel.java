/*
 * syncAfterConnect starts every sync the class makes. Each request has its own listener, and none
 * of them depends on another's result. The command sync reads the saved seq once at the start,
 * then keeps calling syncCmd with the same syncer for each further page. syncChannelMsgs is handed
 * to the IM message manager as its source of older messages. Both saveConversations and
 * syncChannelMsgs turn server messages into WKMsg through toMsg.
 */
package com.chat.uikit.message;

import android.os.Build;
import android.text.TextUtils;

import app.callback.ResultHandler;
import app.prohibit.ProhibitWordManager;
import app.reminder.ReminderSource;

import com.canhub.cropper.CallbackAdapter;
import com.chat.base.base.WKBaseModel;
import com.chat.base.common.CallbackDispatcher;
import com.chat.base.config.ChatConfig;
import com.chat.base.config.PreferencesStore;

import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.MsgDbManager;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.entity.WKSyncChat;
import com.lorvevan.wukongim.entity.WKUIConversationMsg;
import com.lorvevan.wukongim.interfaces.IGetOrSyncHistoryMsgBack;
import com.lorvevan.wukongim.interfaces.ISyncConversationChatBack;
import com.lorvevan.wukongim.manager.MsgManager;

import androidx.camera.camera2.internal.compat.DeferredAction;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import msgsync.MsgSyncer;
import requests.RequestResultListener;
import worker.TaskWorker;

/**
 * What the app syncs from its server each time the IM connection is made: the offline commands
 * (a page at a time from the last stored seq, into the cmd table), the reminders, this device's
 * id, the prohibited words and the conversations with their last messages. A chat's older
 * messages come a page at a time when its stored history runs out.
 */
public final class MsgSyncModel extends WKBaseModel implements ReminderSource {
    public static final MsgSyncModel INSTANCE = new MsgSyncModel();
    /**
     * At most this many commands are asked for in each request.
     */
    private static final int CMD_PAGE = 100;
    /**
     * At most this many older messages are asked for in each channel request.
     */
    private static final int HISTORY_PAGE = 50;

    public void syncAfterConnect() {
        MsgSyncer syncer = new MsgSyncer();
        // The key includes the user id, so each account resumes from its own seq; uid "u1" reads
        // "cmd_sync_seq_u1".
        String seq = PreferencesStore.getInstance().getString("cmd_sync_seq_" + ChatConfig.getUid());
        // When nothing is stored, the commands start from seq 0.
        syncer.maxMessageSeq = TextUtils.isEmpty(seq) ? 0 : Integer.parseInt(seq);
        syncCmd(syncer);
        MsgService service = createService(MsgService.class);
        Map<String, Object> reminders = new HashMap<>();
        // Version 0 asks for every reminder newer than 0, not only those since some stored
        // version.
        reminders.put("version", 0);
        request(service.syncReminders(reminders), new ResultHandler(this));
        Map<String, Object> device = new HashMap<>();
        device.put("device_id", ChatConfig.getDeviceId());
        device.put("device_name", Build.MODEL);
        // The name and the model are both sent as Build.MODEL.
        device.put("device_model", Build.MODEL);
        request(service.registerDevice(device), ResultHandler.getInstance());
        request(service.syncProhibitWords(), new CallbackAdapter(new ProhibitWordManager(), 18));
        // Each connect sets syncChannelMsgs again as the manager's source of older messages.
        WKIM.getInstance().getMsgManager().setSyncChannelMsgListener(this::syncChannelMsgs);
        request(service.syncConversations(new HashMap<>()), new RequestResultListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                saveConversations((List<SyncConversation>) result);
            }

            // A failed conversation sync is dropped without a message, and the stored
            // conversations stay as they were.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /** Stores the synced conversations (g kind 11) and their last messages, then refreshes the lists. */
    private void saveConversations(List<SyncConversation> synced) {
        WKSyncChat chat = new WKSyncChat();
        chat.conversations = new ArrayList<>();
        List<WKMsg> lasts = new ArrayList<>();
        for (SyncConversation entry : synced) {
            WKUIConversationMsg conversation = new WKUIConversationMsg();
            conversation.channelID = entry.channel_id;
            conversation.channelType = entry.channel_type;
            conversation.unreadCount = entry.unread;
            conversation.lastMsgTimestamp = entry.timestamp;
            // A conversation whose last message the device has already keeps its own count, so a read chat stays read.
            WKUIConversationMsg stored = WKIM.getInstance().getConversationManager().get(entry.channel_id, entry.channel_type);
            for (SyncMsg recent : entry.recents) {
                WKMsg msg = toMsg(recent);
                // Example: the stored conversation has clientMsgNo "a" with 0 unread, and a
                // recent's clientMsgNO is "a"; it keeps 0 even when the server says 3. If no
                // recent matches, the server's count stands.
                if (stored != null && stored.clientMsgNo != null && stored.clientMsgNo.equals(msg.clientMsgNO)) conversation.unreadCount = stored.unreadCount;
                // Messages are inserted here, before the conversations are saved below.
                MsgDbManager.insert(msg);
                // This is overwritten for each recent, so the conversation points at the last
                // entry in recents; with no recents it stays unset.
                conversation.clientMsgNo = msg.clientMsgNO;
                lasts.add(msg);
            }
            chat.conversations.add(conversation);
        }
        MsgManager msgManager = WKIM.getInstance().getMsgManager();
        // The lists are refreshed for each last message only after the conversation save reports
        // done.
        new DeferredAction(WKIM.getInstance().getConversationManager(), 11, chat, (ISyncConversationChatBack) done -> {
            for (WKMsg msg : lasts) MsgManager.notifyRefreshMsg(msgManager, msg, true);
        }).run();
    }

    /** One page of the channel's messages before endMessageSeq from the server, to back (none when it fails). */
    private void syncChannelMsgs(String channelID, byte channelType, long endMessageSeq, IGetOrSyncHistoryMsgBack back) {
        Map<String, Object> body = new HashMap<>();
        body.put("channel_id", channelID);
        body.put("channel_type", channelType);
        body.put("end_message_seq", endMessageSeq);
        body.put("limit", HISTORY_PAGE);
        request(createService(MsgService.class).syncChannelMsgs(body), new RequestResultListener() {
            @Override
            public void onSuccess(Object result) {
                List<WKMsg> msgs = new ArrayList<>();
                // Each item is cast to SyncMsg and converted in the order the server sent it.
                for (Object item : (List<?>) result) msgs.add(toMsg((SyncMsg) item));
                back.onResult(msgs);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure still answers back with an empty list, so the caller is not left
                // waiting.
                back.onResult(new ArrayList<>());
            }
        });
    }

    private static WKMsg toMsg(SyncMsg synced) {
        WKMsg msg = new WKMsg();
        msg.status = 1;
        msg.messageID = synced.message_id;
        msg.messageSeq = synced.message_seq;
        msg.clientMsgNO = synced.client_msg_no;
        msg.fromUID = synced.from_uid;
        msg.channelID = synced.channel_id;
        msg.channelType = synced.channel_type;
        msg.timestamp = synced.timestamp;
        if (synced.payload != null) {
            // The payload map is stored as its JSON text.
            msg.content = new JSONObject(synced.payload).toString();
            // type is read only when the payload's "type" is a number, so 1.0 becomes 1; otherwise
            // type is left as it was.
            if (synced.payload.get("type") instanceof Number) msg.type = ((Number) synced.payload.get("type")).intValue();
        }
        // Decoding runs even without a payload, using whatever type and content the message then
        // has.
        msg.baseContentMsgModel = MsgDbManager.decodeContent(msg.type, msg.content);
        return msg;
    }

    /** One page of commands; a non-empty page's follow-up (kind 5, a second later) asks for the next. */
    private void syncCmd(MsgSyncer syncer) {
        CallbackDispatcher page = new CallbackDispatcher(syncer, 16);
        TaskWorker worker = new TaskWorker();
        // Each page gets a fresh worker whose pending task calls syncCmd again with the same
        // syncer.
        worker.pending.add(() -> syncCmd(syncer));
        page.worker = worker;
        Map<String, Object> body = new HashMap<>();
        // maxMessageSeq is read when this page is requested, so each call sends whatever the
        // syncer holds at that moment.
        body.put("max_message_seq", syncer.maxMessageSeq);
        body.put("limit", CMD_PAGE);
        request(createService(MsgService.class).syncCmd(body), page);
    }
}
