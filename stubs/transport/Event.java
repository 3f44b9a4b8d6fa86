// Stand-in for datatransport's event under a short name: a payload with its priority and code, and once built its transport name, times, metadata and encoded payload.
package transport;

import com.google.android.datatransport.Priority;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import runtime.EventBuilder;

public class Event {
    public final Object payload;
    public final Priority priority;
    public final Integer code;
    public final String transportName;
    public final long eventTime;
    public final long uptime;
    public final Map<String, String> metadata;

    /** An event as the app sends it. */
    public Event(Object payload, Priority priority, Integer code) {
        this(payload, priority, code, null, 0L, 0L, Collections.emptyMap());
    }

    public Event(Object payload, Priority priority, Integer code, String transportName, long eventTime, long uptime,
            Map<String, String> metadata) {
        this.payload = payload;
        this.priority = priority;
        this.code = code;
        this.transportName = transportName;
        this.eventTime = eventTime;
        this.uptime = uptime;
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public Object getPayload() { return payload; }
    public Priority getPriority() { return priority; }
    public Integer getCode() { return code; }

    /** A builder holding this event's values. */
    public EventBuilder toBuilder() {
        EventBuilder b = new EventBuilder();
        b.transportName = transportName;
        b.eventTime = eventTime;
        b.uptime = uptime;
        b.payload = payload;
        b.code = code;
        b.priority = priority;
        b.metadata = new HashMap<>(metadata);
        return b;
    }
}
