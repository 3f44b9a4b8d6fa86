// Stand-in for a shortened kotlin-reflect piece: a class id (package name and the class's name relative to it).
package kotlin.reflect.jvm.internal.impl.name;

public final class b_2 {
    /** The package. */
    public final c_2 a;
    /** The class name relative to the package ("Outer.Inner"). */
    public final c_2 b;
    public final boolean local;

    public b_2(c_2 packageName, c_2 relativeName, boolean local) {
        this.a = packageName;
        this.b = relativeName;
        this.local = local;
    }

    /** The class's fully qualified name. */
    public c_2 a() {
        return a.a.c() ? b : new c_2(a.b() + "." + b.b());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && ((b_2) o).a.equals(a) && ((b_2) o).b.equals(b) && ((b_2) o).local == local;
    }

    @Override
    public int hashCode() {
        return (a.hashCode() * 31 + b.hashCode()) * 31 + (local ? 1 : 0);
    }

    @Override
    public String toString() {
        return a.a.c() ? b.b() : a.b().replace('.', '/') + "/" + b.b();
    }
}
