// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): client metrics, a count of dropped events and the reason.
package g7;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class c_2 {
    public final long a;
    public final LogEventDropped.Reason b;

    public c_2(long eventsDroppedCount, LogEventDropped.Reason reason) {
        this.a = eventsDroppedCount;
        this.b = reason;
    }
}
