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

import java.util.HashMap;
import java.util.Map;

import msgsync.MsgSyncer;
import worker.TaskWorker;

/**
 * What the app syncs from its server each time the IM connection is made: the offline commands
 * (a page at a time from the last stored seq, into the cmd table), the reminders, this device's
 * id and the prohibited words.
 */
public final class MsgSyncModel extends WKBaseModel implements ReminderSource {
    public static final MsgSyncModel INSTANCE = new MsgSyncModel();
    private static final int CMD_PAGE = 100;

    public void syncAfterConnect() {
        MsgSyncer syncer = new MsgSyncer();
        String seq = PreferencesStore.getInstance().getString("cmd_sync_seq_" + ChatConfig.getUid());
        syncer.maxMessageSeq = TextUtils.isEmpty(seq) ? 0 : Integer.parseInt(seq);
        syncCmd(syncer);
        MsgService service = createService(MsgService.class);
        Map<String, Object> reminders = new HashMap<>();
        reminders.put("version", 0);
        request(service.syncReminders(reminders), new ResultHandler(this));
        Map<String, Object> device = new HashMap<>();
        device.put("device_id", ChatConfig.getDeviceId());
        device.put("device_name", Build.MODEL);
        device.put("device_model", Build.MODEL);
        request(service.registerDevice(device), ResultHandler.getInstance());
        request(service.syncProhibitWords(), new CallbackAdapter(new ProhibitWordManager(), 18));
    }

    /** One page of commands; a non-empty page's follow-up (kind 5, a second later) asks for the next. */
    private void syncCmd(MsgSyncer syncer) {
        CallbackDispatcher page = new CallbackDispatcher(syncer, 16);
        TaskWorker worker = new TaskWorker();
        worker.pending.add(() -> syncCmd(syncer));
        page.worker = worker;
        Map<String, Object> body = new HashMap<>();
        body.put("max_message_seq", syncer.maxMessageSeq);
        body.put("limit", CMD_PAGE);
        request(createService(MsgService.class).syncCmd(body), page);
    }
}
