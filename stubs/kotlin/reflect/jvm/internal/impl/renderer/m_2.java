// Stand-in for a shortened kotlin-reflect piece: the options of a descriptor renderer.
package kotlin.reflect.jvm.internal.impl.renderer;

public final class m_2 {
    /** Whether the options are locked against change. */
    public boolean a_3;
}
