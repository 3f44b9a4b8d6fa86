// Stand-in for datatransport's upload scheduler under a short name (its event store).
package com.google.android.datatransport.runtime.scheduling;

public class UploadScheduler {
    public final Object eventStore;

    public UploadScheduler(Object eventStore) {
        this.eventStore = eventStore;
    }
}
