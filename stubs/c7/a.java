// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): the destination of the CCT backend (e is the default one).
package c7;

public final class a {
    public static final a e = new a("cct");

    /** The backend name events to this destination are stored under. */
    public final String a;

    public a(String name) {
        this.a = name;
    }
}
