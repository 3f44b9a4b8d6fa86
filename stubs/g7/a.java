// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): client metrics (time window, dropped events per source, storage, app namespace).
package g7;

import java.util.List;

public final class a {
    public final f_2 a;
    public final List<?> b;
    public final b_2 c;
    public final String d;

    public a(f_2 window, List<?> logSourceMetrics, b_2 globalMetrics, String appNamespace) {
        this.a = window;
        this.b = logSourceMetrics;
        this.c = globalMetrics;
        this.d = appNamespace;
    }
}
