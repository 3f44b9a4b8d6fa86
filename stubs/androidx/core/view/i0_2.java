// Stand-in for a shortened core piece: the view-based insets controller before API 30.
package androidx.core.view;

import android.view.View;

public class i0_2 {
    public final View a;

    public i0_2(View view) {
        this.a = view;
    }
}
