// Stand-in for a shortened core piece: the insets controller from API 30.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsetsController;

public class PlatformInsetsController {
    public View view;
    public WindowInsetsController controller;

    public PlatformInsetsController(View view) {
        this.view = view;
    }
}
