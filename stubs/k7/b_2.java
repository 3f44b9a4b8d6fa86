// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): a stored event with its row id and context.
package k7;

import e7.j_2;
import e7.l_2;

public final class b_2 {
    public final long a;
    public final l_2 b;
    public final j_2 c;

    public b_2(long id, l_2 transportContext, j_2 event) {
        this.a = id;
        this.b = transportContext;
        this.c = event;
    }
}
