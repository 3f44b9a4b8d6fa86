// Stand-in for a shortened kotlin-reflect piece: a type, built on its constructor.
package kotlin.reflect.jvm.internal.impl.types;

public class v0_2 {
    private final k0_2 constructor;
    /** Whether the type is marked nullable. */
    public boolean nullable;

    public v0_2(k0_2 constructor) {
        this.constructor = constructor;
    }

    /** The type's constructor. */
    public k0_2 T() {
        return constructor;
    }
}
