// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): the SQLite event store (persistence.EventStore) under its short members.
package k7;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.dagger.Lazy;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import persistence.DbFunction;
import persistence.EventDatabaseHelper;
import persistence.EventStore;

public final class g extends EventStore {
    /** The encoding of payloads stored without one. */
    public static final Encoding f = Encoding.of("proto");

    /** The store limits. */
    public final k7.a d;
    /** The app's package name, the metrics namespace. */
    public final Lazy<String> e;

    public g(EventDatabaseHelper helper, EventStore.Clock clock, EventStore.Config config, k7.a limits,
            Lazy<String> packageName) {
        super(helper, clock, config);
        this.d = limits;
        this.e = packageName;
    }

    /** The writable database. */
    public SQLiteDatabase b() {
        return getDatabase();
    }

    /** Runs function on the database in one transaction and returns its result. */
    public Object d(DbFunction function) {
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
        recordLogEventDropped(count, reason, logSource);
    }

    /** The row id of the stored transport context, or null when it is not stored. */
    public static Long c(SQLiteDatabase db, TransportContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        String priority = String.valueOf(PriorityMapping.toInt(context.getPriority()));
        String[] args;
        if (context.getExtras() != null) {
            selection.append(" and extras = ?");
            args = new String[]{context.getBackendName(), priority, Base64.encodeToString(context.getExtras(), Base64.DEFAULT)};
        } else {
            selection.append(" and extras is null");
            args = new String[]{context.getBackendName(), priority};
        }
        try (Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(), args,
                null, null, null)) {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }
}
