// Stand-in for a shortened kotlin-reflect piece: a name (an identifier, or a special name in angle brackets).
package kotlin.reflect.jvm.internal.impl.name;

public final class g {
    private final String name;
    /** Whether the name is special, like "<init>". */
    public final boolean b;

    private g(String name, boolean special) {
        this.name = name;
        this.b = special;
    }

    /** An identifier. */
    public static g e(String name) {
        return new g(name, false);
    }

    /** A special name when it starts with '<', else an identifier. */
    public static g d(String name) {
        return new g(name, name.startsWith("<"));
    }

    /** The name as written. */
    public String b() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g && ((g) o).b == b && ((g) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + (b ? 1 : 0);
    }

    @Override
    public String toString() {
        return name;
    }
}
