// Stand-in for a shortened core piece: the view-based insets controller before API 30.
package androidx.core.view;

import android.view.View;

public class ViewInsetsController {
    public final View view;

    public ViewInsetsController(View view) {
        this.view = view;
    }
}
