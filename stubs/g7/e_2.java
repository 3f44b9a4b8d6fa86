// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): client metrics, the storage used and its limit (bytes).
package g7;

public final class e_2 {
    public final long a;
    public final long b;

    public e_2(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.a = currentCacheSizeBytes;
        this.b = maxCacheSizeBytes;
    }
}
