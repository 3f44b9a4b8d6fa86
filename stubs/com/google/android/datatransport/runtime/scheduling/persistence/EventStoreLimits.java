// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): the event store limits (DEFAULT is the default).
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class EventStoreLimits {
    /** 10 MB of storage, and payloads of at most 80 KB inline in an events row. */
    public static final EventStoreLimits DEFAULT = new EventStoreLimits(10 * 1024 * 1024, 80 * 1024);

    /** The largest database size in bytes at which events are still written. */
    public final long maxStorageSizeInBytes;
    /** The largest payload in bytes stored in one row. */
    public final int maxBlobByteSizePerRow;

    public EventStoreLimits(long maxStorageSizeInBytes, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }
}
