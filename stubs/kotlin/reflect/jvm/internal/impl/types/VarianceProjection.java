// Stand-in for a shortened kotlin-reflect piece: a plain type projection with a given variance.
package kotlin.reflect.jvm.internal.impl.types;

public class VarianceProjection extends PlainTypeProjection {
    private final PlainType type;
    public final Variance variance;

    public VarianceProjection(PlainType type, Variance variance) {
        this.type = type;
        this.variance = variance;
    }

    @Override
    public PlainType getType() {
        return type;
    }

    @Override
    public boolean isStarProjection() {
        return false;
    }
}
