// Stand-in for datatransport's event builder under a short name.
package runtime;

import com.google.android.datatransport.Priority;
import java.util.HashMap;
import java.util.Map;
import transport.Event;

public class EventBuilder {
    public String transportName;
    public long eventTime;
    public long uptime;
    public Object payload;
    public Integer code;
    public Priority priority = Priority.DEFAULT;
    public Map<String, String> metadata = new HashMap<>();

    public EventBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public Event build() {
        if (transportName == null) throw new IllegalStateException("Missing required properties: transportName");
        if (payload == null) throw new IllegalStateException("Missing required properties: encodedPayload");
        return new Event(payload, priority, code, transportName, eventTime, uptime, metadata);
    }
}
