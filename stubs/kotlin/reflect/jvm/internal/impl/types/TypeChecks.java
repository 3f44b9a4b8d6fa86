// Stand-in for a shortened kotlin-reflect piece: type checks.
package kotlin.reflect.jvm.internal.impl.types;

public final class TypeChecks {
    private TypeChecks() {
    }

    /** Whether the type is nullable. */
    public static boolean isNullable(PlainType type) {
        return type.nullable;
    }
}
