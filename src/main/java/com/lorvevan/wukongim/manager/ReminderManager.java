/*
 * Writes reminders to the reminders table in one transaction, one row per reminder, replacing any
 * row that conflicts on a unique constraint.
 */
package com.lorvevan.wukongim.manager;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.entity.WKReminder;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/** Reminders in the local store, by reminder id. */
public class ReminderManager extends BaseManager {

    public void saveOrUpdateReminders(List<WKReminder> reminders) {
        // A null or empty list returns before a transaction is opened.
        if (reminders == null || reminders.isEmpty()) {
            return;
        }
        SQLiteDatabase db = WKDBHelper.db();
        db.beginTransaction();
        try {
            for (WKReminder reminder : reminders) {
                ContentValues values = new ContentValues();
                values.put("reminder_id", reminder.reminderID);
                values.put("message_id", reminder.messageID);
                values.put("message_seq", reminder.messageSeq);
                values.put("channel_id", reminder.channelID);
                values.put("channel_type", reminder.channelType);
                values.put("uid", reminder.uid);
                values.put("type", reminder.type);
                values.put("text", reminder.text);
                Object data = reminder.data;
                // A Map in data is stored as JSON object text, any other object as its toString,
                // and null as a null column.
                values.put("data", data instanceof Map ? new JSONObject((Map) data).toString()
                        : data == null ? null : data.toString());
                values.put("is_locate", reminder.isLocate);
                values.put("version", reminder.version);
                values.put("done", reminder.done);
                values.put("publisher", reminder.publisher);
                db.insertWithOnConflict("reminders", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Marked successful only after every row is written; if an insert throws,
            // endTransaction in finally rolls back the whole batch, so none of the reminders are
            // stored.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
