// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): the step that reads the metrics time window, from the last upload to now.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

import com.google.android.datatransport.runtime.scheduling.persistence.DbFunction;

public final class TimeWindowQuery implements DbFunction {
    private final long now;

    public TimeWindowQuery(long now) {
        this.now = now;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        try (Cursor cursor = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                new String[0])) {
            long start = cursor.moveToNext() ? cursor.getLong(0) : now;
            return TimeWindow.newBuilder().setStartMs(start).setEndMs(now).build();
        }
    }
}
