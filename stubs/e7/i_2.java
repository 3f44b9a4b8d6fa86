// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): the builder of an event.
package e7;

import java.util.Map;

public final class i_2 {
    public String a;
    public Integer b;
    public o_2 c;
    public Long d;
    public Long e;
    public Map<?, ?> f;

    /** The event; throws when a required part is missing. */
    public j_2 b() {
        String missing = "";
        if (a == null) {
            missing += " transportName";
        }
        if (c == null) {
            missing += " encodedPayload";
        }
        if (d == null) {
            missing += " eventMillis";
        }
        if (e == null) {
            missing += " uptimeMillis";
        }
        if (f == null) {
            missing += " autoMetadata";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new j_2(a, b, c, d, e, f);
    }
}
