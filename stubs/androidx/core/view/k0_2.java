// Stand-in for a shortened core piece: the insets controller from API 30.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsetsController;

public class k0_2 {
    public View h;
    public WindowInsetsController i;

    public k0_2(View view) {
        this.h = view;
    }
}
