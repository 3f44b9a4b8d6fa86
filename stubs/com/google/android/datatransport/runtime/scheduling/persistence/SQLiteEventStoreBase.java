// Stand-in for the base of datatransport's SQLite event store: loads a context's events, counts dropped events, and gives the database to the steps run on it.
package com.google.android.datatransport.runtime.scheduling.persistence;



import com.google.android.datatransport.runtime.scheduling.persistence.DbFunction;
import com.google.android.datatransport.runtime.scheduling.persistence.EventDatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SQLiteEventStoreBase {
    public interface Clock {
        long now();
    }

    /** Store limits: events read per load, and the age after which events are dropped. */
    public static final class Config {
        public final int loadBatchSize;
        public final long maxAgeMs;

        public Config(int loadBatchSize, long maxAgeMs) {
            this.loadBatchSize = loadBatchSize;
            this.maxAgeMs = maxAgeMs;
        }
    }

    public final Clock clock;
    public final Config config;
    private final EventDatabaseHelper helper;

    public SQLiteEventStoreBase(EventDatabaseHelper helper, Clock clock, Config config) {
        this.helper = helper;
        this.clock = clock;
        this.config = config;
    }

    /**
     * Opens the database with a single direct call; the library's store retries while the database
     * is locked and gives up with an error after a timeout.
     */
    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Runs the function on the cursor and closes it. */
    public static Object tryWithCursor(Cursor cursor, DbFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The ids as an SQL list, for example "(3,7,9)". */
    public static String toIdList(Iterable<PersistedEvent> events) {
        StringBuilder sb = new StringBuilder("(");
        Iterator<PersistedEvent> it = events.iterator();
        while (it.hasNext()) {
            sb.append(it.next().getId());
            if (it.hasNext()) sb.append(',');
        }
        return sb.append(')').toString();
    }

    /** Up to limit events of the context, oldest first (none when the context has no row). */
    public List<PersistedEvent> loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        List<PersistedEvent> events = new ArrayList<>();
        Long contextId = contextId(db, context);
        if (contextId == null) {
            return events;
        }
        Cursor c = db.query("events", new String[] {"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code"},
                "context_id = ?", new String[] {contextId.toString()}, null, null, null, String.valueOf(limit));
        try {
            while (c.moveToNext()) {
                String encoding = c.isNull(4) ? "proto" : c.getString(4);
                // Only the payload column of the events row is read, and no metadata is attached;
                // the library reads the chunks in event_payloads for rows whose inline flag is 0
                // and adds each event's event_metadata entries.
                EncodedPayload payload = new EncodedPayload(Encoding.of(encoding), c.getBlob(5));
                EventInternal event = EventInternal.builder().setTransportName(c.getString(1))
                        .setCode(c.isNull(6) ? null : c.getInt(6)).setEncodedPayload(payload)
                        .setEventMillis(c.getLong(2)).setUptimeMillis(c.getLong(3)).build();
                events.add(PersistedEvent.create(c.getLong(0), context, event));
            }
        } finally {
            c.close();
        }
        return events;
    }

    /** Adds count to the events dropped from the source for the reason. */
    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        String[] key = {logSource, String.valueOf(reason.getNumber())};
        db.beginTransaction();
        try {
            Cursor c = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
            boolean exists;
            try {
                exists = c.moveToFirst();
            } finally {
                c.close();
            }
            if (exists) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[] {count, logSource, reason.getNumber()});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.getNumber());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static Long contextId(SQLiteDatabase db, TransportContext context) {
        List<String> args = new ArrayList<>();
        args.add(context.getBackendName());
        args.add(String.valueOf(context.getPriority().ordinal()));
        String where = "backend_name = ? AND priority = ? AND ";
        if (context.getExtras() == null) {
            where += "extras IS NULL";
        } else {
            where += "extras = ?";
            args.add(Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
        }
        Cursor c = db.query("transport_contexts", new String[] {"_id"}, where, args.toArray(new String[0]), null, null, null);
        try {
            return c.moveToFirst() ? c.getLong(0) : null;
        } finally {
            c.close();
        }
    }
}
