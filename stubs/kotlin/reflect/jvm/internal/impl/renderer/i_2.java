// Stand-in for a shortened kotlin-reflect piece: a descriptor renderer built on its options.
package kotlin.reflect.jvm.internal.impl.renderer;

public final class i_2 {
    public final m_2 options;

    public i_2(m_2 options) {
        this.options = options;
    }
}
