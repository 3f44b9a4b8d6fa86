// Stand-in for datatransport's uploader under a short name: holds the event store and the client metrics store its steps use.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class EventUploader {
    public final Object eventStore;
    public final Object metricsStore;

    public EventUploader(Object eventStore, Object metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
