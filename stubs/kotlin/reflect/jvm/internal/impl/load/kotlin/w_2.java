// Stand-in for a shortened kotlin-reflect piece: a mode of mapping Kotlin types to JVM types.
package kotlin.reflect.jvm.internal.impl.load.kotlin;

public final class w_2 {
    /** The default mode. */
    public static final w_2 k = new w_2();

    private w_2() {
    }
}
