// Stand-in for a shortened kotlin-reflect piece: a fully qualified name ("a.b.C"; the root is "").
package kotlin.reflect.jvm.internal.impl.name;

public final class c_2 {
    /** The name in its unchecked form. */
    public final Unsafe a;

    public c_2(String fqName) {
        this.a = new Unsafe(fqName);
    }

    /** The unchecked form of a fully qualified name. */
    public static final class Unsafe {
        /** The dotted name. */
        public final String a;

        Unsafe(String fqName) {
            this.a = fqName;
        }

        /** Whether this is the root (empty) name. */
        public boolean c() {
            return a.isEmpty();
        }
    }

    /** The child name of this one. */
    public c_2 a(g child) {
        return new c_2(a.c() ? child.b() : a.a + "." + child.b());
    }

    /** The dotted name. */
    public String b() {
        return a.a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && ((c_2) o).a.a.equals(a.a);
    }

    @Override
    public int hashCode() {
        return a.a.hashCode();
    }

    @Override
    public String toString() {
        return a.a;
    }
}
