// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): an event as the store keeps it.
package e7;

import java.util.Map;

public final class j_2 {
    /** Transport name. */
    public final String a;
    /** Event code, or null. */
    public final Integer b;
    public final o_2 c;
    /** Event time and uptime (ms). */
    public final long d;
    public final long e;
    /** Metadata. */
    public final Map<?, ?> f;

    public j_2(String transportName, Integer code, o_2 payload, long eventMillis, long uptimeMillis, Map<?, ?> metadata) {
        this.a = transportName;
        this.b = code;
        this.c = payload;
        this.d = eventMillis;
        this.e = uptimeMillis;
        this.f = metadata;
    }
}
