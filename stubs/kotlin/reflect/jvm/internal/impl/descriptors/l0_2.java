// Stand-in for a shortened kotlin-reflect piece: a declaration's source element.
package kotlin.reflect.jvm.internal.impl.descriptors;

public final class l0_2 {
    /** No source. */
    public static final l0_2 a0_3 = new l0_2();

    private l0_2() {
    }
}
