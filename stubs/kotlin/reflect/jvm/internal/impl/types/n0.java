// Stand-in for a shortened kotlin-reflect piece: a type projection (a type and its variance).
package kotlin.reflect.jvm.internal.impl.types;

public abstract class n0 {
    /** The projected type. */
    public abstract v0_2 b();

    /** Whether the projection is a star projection. */
    public abstract boolean c();
}
