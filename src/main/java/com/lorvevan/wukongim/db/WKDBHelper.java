/*
 * Keeps one SQLiteOpenHelper per logged-in user, with the file named after the uid, and gives the
 * other db classes its writable database through db(). open must run, through WKIM.init, before
 * db() or getInstance, which throws otherwise. runQuery is a second path: it reads rows on the
 * calling thread, copies them out of the cursor, and posts them or the failure to the main thread.
 * str, num and lng are the column readers that MsgDbManager uses.
 */
package com.lorvevan.wukongim.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** The SDK's SQLite store, one database file per logged-in user. */
public class WKDBHelper extends SQLiteOpenHelper {
    /**
     * The schema, created in order by onCreate when a user's database file is first opened.
     * message.client_seq is the autoincrement row id and client_msg_no is unique, which
     * MsgDbManager's replacing insert relies on.
     */
    private static final String[] TABLES = {
            "CREATE TABLE channel(channel_id TEXT NOT NULL, channel_type INTEGER NOT NULL, channel_name TEXT,"
                    + " channel_remark TEXT, avatar TEXT, avatar_cache_key TEXT, status INTEGER, online INTEGER,"
                    + " last_offline INTEGER, receipt INTEGER, robot INTEGER, category TEXT, top INTEGER, mute INTEGER,"
                    + " show_nick INTEGER, follow INTEGER, save INTEGER, forbidden INTEGER, invite INTEGER, flame INTEGER,"
                    + " flame_second INTEGER, device_flag INTEGER, is_deleted INTEGER, parent_channel_id TEXT,"
                    + " parent_channel_type INTEGER, remote_extra TEXT, local_extra TEXT,"
                    + " PRIMARY KEY(channel_id, channel_type))",
            "CREATE TABLE channel_members(channel_id TEXT NOT NULL, channel_type INTEGER NOT NULL,"
                    + " member_uid TEXT NOT NULL, member_name TEXT, member_remark TEXT, member_avatar TEXT,"
                    + " member_avatar_cache_key TEXT, remark TEXT, role INTEGER, status INTEGER, robot INTEGER,"
                    + " is_deleted INTEGER, forbidden_expiration_time INTEGER, version INTEGER,"
                    + " PRIMARY KEY(channel_id, channel_type, member_uid))",
            "CREATE TABLE message(client_seq INTEGER PRIMARY KEY AUTOINCREMENT, client_msg_no TEXT UNIQUE,"
                    + " message_id TEXT, message_seq INTEGER, order_seq INTEGER, channel_id TEXT, channel_type INTEGER,"
                    + " from_uid TEXT, type INTEGER, content TEXT, status INTEGER, voice_status INTEGER,"
                    + " timestamp INTEGER, created_at TEXT, is_deleted INTEGER, flame INTEGER, viewed INTEGER,"
                    + " viewed_at INTEGER, receipt INTEGER, unread_count INTEGER, readed_count INTEGER,"
                    + " extra_version INTEGER, revoke INTEGER)",
            "CREATE TABLE conversation(channel_id TEXT NOT NULL, channel_type INTEGER NOT NULL,"
                    + " last_client_msg_no TEXT, last_msg_timestamp INTEGER, unread_count INTEGER,"
                    + " PRIMARY KEY(channel_id, channel_type))",
            "CREATE TABLE reminders(reminder_id INTEGER PRIMARY KEY, message_id TEXT, message_seq INTEGER,"
                    + " channel_id TEXT, channel_type INTEGER, uid TEXT, type INTEGER, text TEXT, data TEXT,"
                    + " is_locate INTEGER, version INTEGER, done INTEGER, publisher TEXT)",
            "CREATE TABLE robot(robot_id TEXT PRIMARY KEY, username TEXT, version INTEGER, status INTEGER)",
            "CREATE TABLE cmd(id INTEGER PRIMARY KEY AUTOINCREMENT, cmd TEXT, param TEXT, created_at INTEGER,"
                    + " sign TEXT, client_msg_no TEXT, message_id TEXT, message_seq INTEGER, timestamp INTEGER,"
                    + " handled INTEGER DEFAULT 1)",
    };

    /**
     * Replaced by each open and read under the class lock in getInstance.
     */
    private static WKDBHelper instance;
    /**
     * Created lazily on the first runQuery and reused after that.
     */
    private static Handler mainHandler;

    /** Receives the rows of a {@link #runQuery} on the main thread, or its failure. */
    public interface QueryCallback {
        void onResult(List<ContentValues> rows);

        void onFail(Exception e);
    }

    private WKDBHelper(Context context, String uid) {
        // Version 1 with no cursor factory; the name gives, for example, uid "abc" the file
        // wk_abc.db.
        super(context, "wk_" + uid + ".db", null, 1);
    }

    /** Opens the store of uid, closing the one that was open. */
    public static synchronized void open(Context context, String uid) {
        if (instance != null) {
            // Closing first releases the previous user's database before the helper is swapped.
            instance.close();
        }
        instance = new WKDBHelper(context, uid);
    }

    public static synchronized WKDBHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("WKIM.init was not called");
        }
        return instance;
    }

    public static SQLiteDatabase db() {
        // SQLiteOpenHelper opens the file on the first call, running onCreate if the file is new,
        // and returns the same open database afterwards until close.
        return getInstance().getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : TABLES) {
            // SQLiteOpenHelper runs onCreate in a transaction, so a failing statement leaves no
            // partial schema.
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Queries table here and hands the rows (or the failure) to callback on the main thread. */
    public static void runQuery(WKDBHelper helper, String tableName, String selection, String[] selectionArgs,
                                String sortOrder, QueryCallback callback) {
        Runnable delivery;
        // The query runs on the calling thread; only the delivery moves to the main thread.
        try (Cursor cursor = helper.getReadableDatabase().query(tableName, null, selection, selectionArgs,
                null, null, sortOrder)) {
            List<ContentValues> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                // Each row is copied into ContentValues so the data outlives the cursor, which is
                // closed before delivery.
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
            delivery = new DbQueryTask(callback, rows, 0);
        } catch (RuntimeException e) {
            delivery = new DbQueryTask(callback, e, 1);
        }
        // The class lock keeps concurrent first calls from building two handlers.
        synchronized (WKDBHelper.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(delivery);
    }

    @SuppressWarnings("unchecked")
    public static void deliverQueryResult(QueryCallback callback, Object rows) {
        // The cast is unchecked, so rows must be a List of ContentValues, as runQuery builds it.
        callback.onResult((List<ContentValues>) rows);
    }

    public static void deliverQueryFailure(QueryCallback callback, Object error) {
        callback.onFail((Exception) error);
    }

    public static String str(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a column the cursor does not
        // have.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public static int num(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public static long lng(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }
}
