// Stand-in for a shortened kotlin-reflect piece: a type projection (a type and its variance).
package kotlin.reflect.jvm.internal.impl.types;

public abstract class PlainTypeProjection {
    /** The projected type. */
    public abstract PlainType getType();

    /** Whether the projection is a star projection. */
    public abstract boolean isStarProjection();
}
