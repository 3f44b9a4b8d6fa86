// Stand-in for a shortened kotlin-reflect piece: a type, built on its constructor.
package kotlin.reflect.jvm.internal.impl.types;

public class PlainType {
    private final PlainTypeConstructor constructor;
    /** Whether the type is marked nullable. */
    public boolean nullable;

    public PlainType(PlainTypeConstructor constructor) {
        this.constructor = constructor;
    }

    /** The type's constructor. */
    public PlainTypeConstructor getConstructor() {
        return constructor;
    }
}
