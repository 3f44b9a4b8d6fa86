// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): the event store limits (f is the default).
package k7;

public final class a {
    /** 10 MB of storage, and payloads of at most 80 KB inline in an events row. */
    public static final a f = new a(10 * 1024 * 1024, 80 * 1024);

    /** The largest database size in bytes at which events are still written. */
    public final long a;
    /** The largest payload in bytes stored in one row. */
    public final int e;

    public a(long maxStorageSizeInBytes, int maxBlobByteSizePerRow) {
        this.a = maxStorageSizeInBytes;
        this.e = maxBlobByteSizePerRow;
    }
}
