// Stand-in for a shortened kotlin-reflect piece: a plain type projection with a given variance.
package kotlin.reflect.jvm.internal.impl.types;

public class f0_2 extends n0 {
    private final v0_2 type;
    public final Variance variance;

    public f0_2(v0_2 type, Variance variance) {
        this.type = type;
        this.variance = variance;
    }

    @Override
    public v0_2 b() {
        return type;
    }

    @Override
    public boolean c() {
        return false;
    }
}
