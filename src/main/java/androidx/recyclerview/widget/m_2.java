package androidx.recyclerview.widget;

/**
 * Holds the chat screen that a finished request reports back to.
 */
public final class m_2 {
    public final Object b;

    public m_2(Object chatActivity) {
        this.b = chatActivity;
    }
}
