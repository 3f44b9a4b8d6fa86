// Stand-in for datatransport's persisted event under a short name: its row id, its transport context and the event.
package persistence;

import runtime.TransportContext;
import transport.Event;

public final class StoredEvent {
    public final long id;
    public final TransportContext context;
    public final Event event;

    public StoredEvent(long id, TransportContext context, Event event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
