// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): client metrics, the global metrics (storage).
package g7;

public final class b_2 {
    public final e_2 a;

    public b_2(e_2 storageMetrics) {
        this.a = storageMetrics;
    }
}
