// Stand-in for a shortened core piece: window insets as the shortened listeners pass them.
package androidx.core.view;

public class s2_2 {
    public final WindowInsetsCompat a;

    public s2_2(WindowInsetsCompat insets) {
        this.a = insets;
    }
}
