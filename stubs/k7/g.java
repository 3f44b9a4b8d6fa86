// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): the SQLite event store its steps run on.
package k7;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import b7.c_2;

import com.google.android.datatransport.runtime.dagger.Lazy;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;

import e7.l_2;

import n7.a;

public final class g {
    /** The encoding of payloads stored without one. */
    public static final c_2 f = new c_2("proto");

    private final SQLiteOpenHelper helper;
    /** The wall clock. */
    public final Clock b;
    /** The store limits. */
    public final k7.a d;
    /** The app's package name, the metrics namespace. */
    public final Lazy<String> e;

    public g(SQLiteOpenHelper helper, Clock wallClock, k7.a config, Lazy<String> packageName) {
        this.helper = helper;
        this.b = wallClock;
        this.d = config;
        this.e = packageName;
    }

    /** The writable database. */
    public SQLiteDatabase b() {
        return helper.getWritableDatabase();
    }

    /** Runs function on the database in one transaction and returns its result. */
    public Object d(e_2 function) {
        SQLiteDatabase db = b();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Adds count to the events of logSource dropped for reason. */
    public void f(long count, LogEventDropped.Reason reason, String logSource) {
        d(input -> {
            SQLiteDatabase db = (SQLiteDatabase) input;
            String[] args = {logSource, Integer.toString(reason.getNumber())};
            try (Cursor cursor = db.rawQuery(
                    "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args)) {
                if (cursor.getCount() > 0) {
                    db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                            + " WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.getNumber()});
                    return null;
                }
            }
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.getNumber());
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
            return null;
        });
    }

    /** The row id of the stored transport context, or null when it is not stored. */
    public static Long c(SQLiteDatabase db, l_2 context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        String priority = String.valueOf(a.a(context.c));
        String[] args;
        if (context.b != null) {
            selection.append(" and extras = ?");
            args = new String[]{context.a, priority, Base64.encodeToString(context.b, Base64.DEFAULT)};
        } else {
            selection.append(" and extras is null");
            args = new String[]{context.a, priority};
        }
        try (Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(), args,
                null, null, null)) {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }
}
