// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): a function the event store applies (to a database or cursor).
package k7;

public interface e_2 extends persistence.DbFunction {
    Object apply(Object input);
}
