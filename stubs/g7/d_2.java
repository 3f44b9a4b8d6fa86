// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): client metrics, the dropped events of one log source.
package g7;

import java.util.List;

public final class d_2 {
    public final String a;
    public final List<?> b;

    public d_2(String logSource, List<?> logEventDropped) {
        this.a = logSource;
        this.b = logEventDropped;
    }
}
