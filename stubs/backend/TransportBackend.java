// Stand-in for datatransport's transport backend under a short name: decorates an event before it is stored.
package backend;

import transport.Event;

public interface TransportBackend {
    Event decorate(Event event);
}
