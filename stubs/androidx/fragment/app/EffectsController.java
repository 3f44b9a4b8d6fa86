// Stand-in for a shortened fragment piece: the special effects controller of a fragment container.
package androidx.fragment.app;

import android.view.ViewGroup;

public class EffectsController {
    public final ViewGroup container;

    public EffectsController(ViewGroup container) {
        this.container = container;
    }
}
