// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): the SQLite event store (SQLiteEventStoreBase) with its limits.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.dagger.Lazy;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public final class LimitedSQLiteEventStore extends SQLiteEventStoreBase {
    /** The encoding of payloads stored without one. */
    public static final Encoding PROTOBUF_ENCODING = Encoding.of("proto");

    /** The store limits. */
    public final EventStoreLimits limits;
    /** The app's package name, the metrics namespace. */
    public final Lazy<String> packageName;

    public LimitedSQLiteEventStore(EventDatabaseHelper helper, SQLiteEventStoreBase.Clock clock, SQLiteEventStoreBase.Config config, EventStoreLimits limits,
            Lazy<String> packageName) {
        super(helper, clock, config);
        this.limits = limits;
        this.packageName = packageName;
    }

    /** Runs function on the database in one transaction and returns its result. */
    public Object inTransaction(DbFunction function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The row id of the stored transport context, or null when it is not stored. */
    public static Long getTransportContextId(SQLiteDatabase db, TransportContext context) {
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
