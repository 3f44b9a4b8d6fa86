// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): a payload encoding, by name.
package b7;

public final class c_2 {
    /** The encoding's name, e.g. "proto". */
    public final String a;

    public c_2(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.a = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && ((c_2) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + a + "\"}";
    }
}
