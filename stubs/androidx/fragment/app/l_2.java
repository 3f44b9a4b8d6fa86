// Stand-in for a shortened fragment piece: the special effects controller of a fragment container.
package androidx.fragment.app;

import android.view.ViewGroup;

public class l_2 {
    public final ViewGroup a;

    public l_2(ViewGroup container) {
        this.a = container;
    }
}
