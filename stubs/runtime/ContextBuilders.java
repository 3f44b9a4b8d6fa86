// Stand-in for datatransport's transport context builder factory under a short name.
package runtime;

public final class ContextBuilders {
    private ContextBuilders() {
    }

    public static TransportContext.Builder builder() {
        return new TransportContext.Builder();
    }
}
