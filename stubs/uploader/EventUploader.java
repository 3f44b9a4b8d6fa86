// Stand-in for datatransport's uploader under a short name: holds the event store and the client metrics store its steps use.
package uploader;

public class EventUploader {
    public final Object eventStore;
    public final Object metricsStore;

    public EventUploader(Object eventStore, Object metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
