// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): client metrics, the time window the metrics cover (ms).
package g7;

public final class f_2 {
    public final long a;
    public final long b;

    public f_2(long startMs, long endMs) {
        this.a = startMs;
        this.b = endMs;
    }
}
