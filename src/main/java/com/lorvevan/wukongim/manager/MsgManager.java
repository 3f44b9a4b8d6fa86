/*
 * Sends messages, serves a channel's history and tells registered listeners when a message
 * changes. sendWithOptions builds a message, stores it through saveAndUpdateConversationMsg, which
 * also updates the channel's conversation and posts a ChannelUpdateTask to the main thread, and
 * then hands it to WKConnection. getOrSyncHistoryMessages reads the local store and, when older
 * messages exist, asks the app's sync listener for them and stores them before answering. The
 * refresh listeners live in a key-to-listener map locked on itself; the uploader and the sync
 * listener are plain fields where the last one set wins.
 */
package com.lorvevan.wukongim.manager;

import app.click.ChannelUpdateTask;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.ActionRunnable;
import com.lorvevan.wukongim.db.MsgDbManager;
import com.lorvevan.wukongim.db.MsgDbTask;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMessageGroupByDate;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.entity.WKMsgSetting;
import com.lorvevan.wukongim.entity.WKSendOptions;
import com.lorvevan.wukongim.interfaces.IGetOrSyncHistoryMsgBack;
import com.lorvevan.wukongim.interfaces.IRefreshMsg;
import com.lorvevan.wukongim.interfaces.IUploadAttacResultListener;
import com.lorvevan.wukongim.interfaces.IUploadAttachmentListener;
import com.lorvevan.wukongim.message.WKConnection;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Messages: sending, the local store and the listeners told when a message changes. */
public class MsgManager extends BaseManager {
    /**
     * Adding with a used key replaces the old listener, and LinkedHashMap keeps first-registration
     * order for notifyRefreshMsg.
     */
    private final Map<String, IRefreshMsg> refreshListeners = new LinkedHashMap<>();
    private IUploadAttachmentListener uploadAttachmentListener;
    /**
     * Null turns off history sync, so getOrSyncHistoryMessages then serves only stored messages.
     */
    private ISyncChannelMsgListener syncChannelMsgListener;

    /** The app's fetch of a channel's messages before endMessageSeq from its server; it hands them to back's onResult. */
    public interface ISyncChannelMsgListener {
        void syncChannelMsgs(String channelID, byte channelType, long endMessageSeq, IGetOrSyncHistoryMsgBack back);
    }

    public void setSyncChannelMsgListener(ISyncChannelMsgListener listener) {
        syncChannelMsgListener = listener;
    }

    public void addOnRefreshMsgListener(String key, IRefreshMsg listener) {
        synchronized (refreshListeners) {
            refreshListeners.put(key, listener);
        }
    }

    public void removeRefreshMsgListener(String key) {
        synchronized (refreshListeners) {
            refreshListeners.remove(key);
        }
    }

    public void addOnUploadAttachListener(IUploadAttachmentListener listener) {
        uploadAttachmentListener = listener;
    }

    /** Stores content as a new message from the current user to channel and hands it to the connection. */
    public void sendWithOptions(WKMessageContent content, WKChannel channel, WKSendOptions options) {
        if (content == null || channel == null) {
            return;
        }
        WKMsg msg = new WKMsg();
        // A random UUID with its dashes removed gives a 32-character hex client message number.
        msg.clientMsgNO = UUID.randomUUID().toString().replace("-", "");
        msg.channelID = channel.channelID;
        msg.channelType = channel.channelType;
        msg.fromUID = WKIM.getInstance().getUid();
        msg.type = content.type;
        msg.baseContentMsgModel = content;
        msg.content = content.encodeMsg().toString();
        // A missing options object or a missing setting falls back to a default WKMsgSetting.
        msg.setting = options == null || options.setting == null ? new WKMsgSetting() : options.setting;
        // Seconds, not milliseconds: 5,999 ms becomes 5.
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.status = 0;
        // Stored before it goes to the connection, with addRedDot false so the user's own message
        // does not raise its conversation's unread count.
        saveAndUpdateConversationMsg(msg, false);
        WKConnection.getInstance().sendMessage(msg);
    }

    /** Stores msg, makes it its channel's last message and tells the refresh listeners. */
    public void saveAndUpdateConversationMsg(WKMsg msg, boolean addRedDot) {
        MsgDbManager.insert(msg);
        WKIM.getInstance().getConversationManager().updateWithMsg(msg, addRedDot);
        runOnMainThread(new ChannelUpdateTask(this, msg, true, 0));
    }

    public WKMsg getWithClientMsgNO(String clientMsgNo) {
        return MsgDbManager.getWithClientMsgNO(clientMsgNo);
    }

    public WKMsg getWithMessageID(String messageID) {
        return MsgDbManager.getWithMessageID(messageID);
    }

    /**
     * Hands the channel's stored messages, oldest first, to back on the main thread. When the stored
     * history starts after the channel's first message and the connection is up, the older ones
     * are synced from the server (back hears onSyncing) and stored first.
     */
    public void getOrSyncHistoryMessages(String channelID, byte channelType, IGetOrSyncHistoryMsgBack back) {
        List<WKMsg> msgs = MsgDbManager.getWithChannel(channelID, channelType);
        long oldest = 0;
        // Takes the seq of the first stored message whose seq is positive, skipping messages that
        // have none yet; with seqs 41, 42 and an unsent 0, oldest is 41.
        for (WKMsg msg : msgs) {
            if (msg.messageSeq > 0) {
                oldest = msg.messageSeq;
                break;
            }
        }
        // Syncing needs all three: older messages to exist (oldest above 1), an app listener and a
        // live connection; otherwise back gets only the stored list.
        if (oldest > 1 && syncChannelMsgListener != null && WKConnection.getInstance().getStatus() == WKConnection.CONNECTED) {
            runOnMainThread(new ActionRunnable(back, 0)::run);
            // The app gets oldest as endMessageSeq, so oldest 41 asks for the messages before 41.
            syncChannelMsgListener.syncChannelMsgs(channelID, channelType, oldest, new IGetOrSyncHistoryMsgBack() {
                @Override
                public void onSyncing() {
                }

                @Override
                public void onResult(List<WKMsg> older) {
                    // Older messages are stored one by one, then the whole channel is read again
                    // so back gets stored and synced messages together. This runs on whichever
                    // thread the app calls onResult from.
                    for (WKMsg msg : older) MsgDbManager.insert(msg);
                    runOnMainThread(new MsgDbTask(back, MsgDbManager.getWithChannel(channelID, channelType), 1)::run);
                }
            });
            // Returns so back is not also handed the local list read before the sync.
            return;
        }
        runOnMainThread(new MsgDbTask(back, msgs, 0)::run);
    }

    public long getMessageOrderSeq(long messageSeq, String channelID, byte channelType) {
        return MsgDbManager.getOrderSeq(messageSeq, channelID, channelType);
    }

    public List<WKMessageGroupByDate> getMessageGroupByDateWithChannel(String channelID, byte channelType) {
        return MsgDbManager.getMessageGroupByDate(channelID, channelType);
    }

    public void updateViewedAt(int viewed, long viewedAt, String clientMsgNo) {
        MsgDbManager.updateViewedAt(viewed, viewedAt, clientMsgNo);
    }

    public void updateVoiceStatus(String clientMsgNo, int voiceStatus) {
        MsgDbManager.updateVoiceStatus(clientMsgNo, voiceStatus);
    }

    public void deleteWithClientMsgNO(String clientMsgNo) {
        MsgDbManager.deleteWithClientMsgNO(clientMsgNo);
    }

    public void clearWithChannel(String channelID, byte channelType) {
        MsgDbManager.clearWithChannel(channelID, channelType);
    }

    public void clearAll() {
        MsgDbManager.clearAll();
    }

    /** Tells the refresh listeners about msg. */
    public static void notifyRefreshMsg(MsgManager manager, WKMsg msg, boolean isEnd) {
        // Listeners are copied under the lock and called outside it, so a listener may add or
        // remove listeners during onRefresh without a ConcurrentModificationException.
        IRefreshMsg[] listeners;
        synchronized (manager.refreshListeners) {
            listeners = manager.refreshListeners.values().toArray(new IRefreshMsg[0]);
        }
        for (IRefreshMsg listener : listeners) {
            listener.onRefresh(msg, isEnd);
        }
    }

    /** Asks the app to upload msg's attachment; without an uploader the upload fails at once. */
    public static void uploadAttachment(MsgManager manager, WKMsg msg, IUploadAttacResultListener listener) {
        // Read once into a local so a change of the field cannot make it null between the check
        // and the call.
        IUploadAttachmentListener uploader = manager.uploadAttachmentListener;
        if (uploader == null) {
            // Without an uploader the listener hears failure together with the message's unchanged
            // content.
            listener.onUploadResult(false, msg.baseContentMsgModel);
            return;
        }
        uploader.onUploadAttachment(msg, listener);
    }
}
