// Stand-in for a shortened kotlin-reflect piece: a substitution that maps type constructors to projections.
package kotlin.reflect.jvm.internal.impl.types;

public abstract class ConstructorSubstitution {
    /** The projection that replaces key, or null to leave it as it is. */
    public abstract PlainTypeProjection get(PlainTypeConstructor key);
}
