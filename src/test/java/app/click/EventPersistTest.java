/*
 * Drives MultiTask against a LimitedSQLiteEventStore built on the datatransport schema. Kind 14
 * inside inTransaction writes an event and returns its row id, and kind 15 applied to a cursor
 * over the events table appends PersistedEvent objects to a list. The limits cap payload bytes per
 * row at 4, so the ten-byte payload is split across event_payloads rows and must come back joined.
 * Reading in _id order keeps the events in insertion order for the byte comparisons.
 */
package app.click;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.datatransport.runtime.scheduling.persistence.EventDatabaseHelper;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreLimits;
import com.google.android.datatransport.runtime.scheduling.persistence.LimitedSQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStoreBase;

/** Kind 14 stores an event (a payload past the row limit in chunks), and kind 15 reads it back whole. */
@RunWith(RobolectricTestRunner.class)
public class EventPersistTest {

    @Test
    public void aSmallAndALargePayloadAreStoredAndReadBack() {
        // Opens a database named "events" at the library's schema version.
        EventDatabaseHelper helper = new EventDatabaseHelper(RuntimeEnvironment.getApplication(),
                EventDatabaseHelper.DB_VERSION, "events");
        // Rows hold at most 4 payload bytes.
        LimitedSQLiteEventStore store = new LimitedSQLiteEventStore(helper, System::currentTimeMillis, new SQLiteEventStoreBase.Config(200, 86_400_000L),
                new EventStoreLimits(10 * 1024 * 1024, 4), () -> "cn.txjdsk.tongxin");
        // Both events share one context: backend cct at default priority.
        TransportContext context = TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build();
        byte[] small = "abc".getBytes(StandardCharsets.UTF_8);
        byte[] large = "0123456789".getBytes(StandardCharsets.UTF_8);
        // inTransaction returns Object, and kind 14 yields the new event's id as a Long.
        long smallId = (Long) store.inTransaction(new MultiTask(store, 14, event(small), context));
        long largeId = (Long) store.inTransaction(new MultiTask(store, 14, event(large), context));

        assertTrue(smallId > 0 && largeId > smallId);
        // Ten bytes at four per row make three payload rows: 4 + 4 + 2.
        assertEquals(3, DatabaseUtils.queryNumEntries(store.getDatabase(), "event_payloads", "event_id = ?",
                new String[]{String.valueOf(largeId)}));
        ArrayList<Object> events = new ArrayList<>();
        // Selects these columns by name, ordered by _id, for kind 15 to read.
        try (Cursor cursor = store.getDatabase().query("events", new String[]{"_id", "transport_name", "timestamp_ms",
                "uptime_ms", "payload_encoding", "payload", "code", "inline"}, null, null, null, null, "_id")) {
            new MultiTask(store, 15, events, context).apply(cursor);
        }
        assertEquals(2, events.size());
        assertArrayEquals(small, ((PersistedEvent) events.get(0)).getEvent().getEncodedPayload().getBytes());
        assertArrayEquals(large, ((PersistedEvent) events.get(1)).getEvent().getEncodedPayload().getBytes());
        // Each event carries one metadata entry, so two events leave two metadata rows.
        assertEquals(2, DatabaseUtils.queryNumEntries(store.getDatabase(), "event_metadata"));
    }

    private static EventInternal event(byte[] payload) {
        // Builds a proto-encoded event with code 7, fixed event and uptime millis, and one
        // metadata pair k=v.
        return EventInternal.builder().setTransportName("log").setCode(7)
                .setEncodedPayload(new EncodedPayload(Encoding.of("proto"), payload)).setEventMillis(1_000L)
                .setUptimeMillis(2_000L).addMetadata("k", "v").build();
    }
}
