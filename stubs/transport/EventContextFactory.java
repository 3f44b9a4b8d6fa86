// Stand-in for datatransport's transport context builder factory under a short name (a second name for runtime.ContextBuilders).
package transport;

import runtime.TransportContext;

public final class EventContextFactory {
    private EventContextFactory() {
    }

    public static TransportContext.Builder newBuilder() {
        return new TransportContext.Builder();
    }
}
