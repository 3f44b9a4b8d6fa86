// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): a transport context (backend name, extras, priority).
package e7;

import com.google.android.datatransport.Priority;

public final class l_2 {
    public final String a;
    public final byte[] b;
    public final Priority c;

    public l_2(String backendName, byte[] extras, Priority priority) {
        this.a = backendName;
        this.b = extras;
        this.c = priority;
    }
}
