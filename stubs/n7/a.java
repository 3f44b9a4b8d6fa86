// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): the stored number of each event priority.
package n7;

import com.google.android.datatransport.Priority;

public final class a {
    private a() {
    }

    public static int a(Priority priority) {
        switch (priority) {
            case VERY_LOW:
                return 1;
            case HIGHEST:
                return 2;
            default:
                return 0;
        }
    }
}
