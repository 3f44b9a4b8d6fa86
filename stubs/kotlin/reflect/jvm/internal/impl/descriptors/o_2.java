// Stand-in for a shortened kotlin-reflect piece: a declaration's visibility.
package kotlin.reflect.jvm.internal.impl.descriptors;

public final class o_2 {
    /** Public. */
    public static final o_2 e = new o_2("public");

    private final String name;

    private o_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
