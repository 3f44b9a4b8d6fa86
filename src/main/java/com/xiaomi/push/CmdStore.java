package com.xiaomi.push;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cmd.SyncCmd;

import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.entity.WKCMD;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import requests.RequestResultListener;

/**
 * The app's store of synced server commands (the "cmd" table of the logged-in user's database),
 * and a small request listener chosen by kind: 19 is the logout reply, which nothing waits for.
 * Kind 14 only marks the message-menu event it is handed with.
 */
public class CmdStore implements RequestResultListener {
    /** The shared command store. */
    public static final CmdStore shared = new CmdStore(0);

    public final int kind;

    public CmdStore(int kind) {
        this.kind = kind;
    }

    /** Row values of a synced command. */
    public static ContentValues toContentValues(SyncCmd cmd) {
        ContentValues values = new ContentValues();
        values.put("cmd", cmd.cmd);
        values.put("param", cmd.param);
        values.put("sign", cmd.sign);
        values.put("client_msg_no", cmd.clientMsgNo);
        values.put("message_id", cmd.messageId);
        values.put("message_seq", cmd.messageSeq);
        values.put("timestamp", cmd.timestamp);
        values.put("created_at", System.currentTimeMillis());
        values.put("handled", 0);
        return values;
    }

    /** The stored commands whose client message number is one of clientMsgNos. */
    public static List<SyncCmd> queryWithClientMsgNos(List<String> clientMsgNos) {
        return query("client_msg_no", clientMsgNos);
    }

    /** The stored commands whose message id is one of messageIds. */
    public static List<SyncCmd> queryWithMessageIds(List<String> messageIds) {
        return query("message_id", messageIds);
    }

    private static List<SyncCmd> query(String column, List<String> keys) {
        List<SyncCmd> list = new ArrayList<>();
        if (keys == null || keys.isEmpty()) {
            return list;
        }
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        try (Cursor cursor = WKDBHelper.db().rawQuery("SELECT * FROM cmd WHERE " + column + " IN (" + marks + ")",
                keys.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        }
        return list;
    }

    private static SyncCmd read(Cursor cursor) {
        SyncCmd cmd = new SyncCmd();
        cmd.cmd = cursor.getString(cursor.getColumnIndexOrThrow("cmd"));
        cmd.param = cursor.getString(cursor.getColumnIndexOrThrow("param"));
        cmd.sign = cursor.getString(cursor.getColumnIndexOrThrow("sign"));
        cmd.clientMsgNo = cursor.getString(cursor.getColumnIndexOrThrow("client_msg_no"));
        cmd.messageId = cursor.getString(cursor.getColumnIndexOrThrow("message_id"));
        cmd.messageSeq = cursor.getInt(cursor.getColumnIndexOrThrow("message_seq"));
        cmd.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
        return cmd;
    }

    /**
     * Runs the synced commands that have not run yet, oldest first: each goes to the IM SDK's
     * command listeners and is marked handled.
     */
    public void runPending() {
        SQLiteDatabase db = WKDBHelper.db();
        List<Long> ids = new ArrayList<>();
        List<WKCMD> cmds = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT id, cmd, param FROM cmd WHERE handled = 0 ORDER BY message_seq, id", null)) {
            while (cursor.moveToNext()) {
                JSONObject param = null;
                String text = cursor.getString(2);
                if (text != null) {
                    try {
                        param = new JSONObject(text);
                    } catch (JSONException e) {
                        Log.w("CmdStore", "bad param of " + cursor.getString(1));
                    }
                }
                ids.add(cursor.getLong(0));
                cmds.add(new WKCMD(cursor.getString(1), param));
            }
        }
        for (int i = 0; i < cmds.size(); i++) {
            ContentValues done = new ContentValues();
            done.put("handled", 1);
            db.update("cmd", done, "id = ?", new String[]{String.valueOf(ids.get(i))});
            WKIM.getInstance().getCMDManager().dispatchCMD(cmds.get(i));
        }
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFail(int code, String msg) {
    }
}
