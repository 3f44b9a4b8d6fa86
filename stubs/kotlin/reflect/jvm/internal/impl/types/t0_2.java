// Stand-in for a shortened kotlin-reflect piece: type checks.
package kotlin.reflect.jvm.internal.impl.types;

public final class t0_2 {
    private t0_2() {
    }

    /** Whether the type is nullable. */
    public static boolean e(v0_2 type) {
        return type.nullable;
    }
}
