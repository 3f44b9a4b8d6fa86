// Stand-in for the insets state coordinatorlayout's CoordinatorLayout keeps private: the last insets and the status-bar background flag.
package androidx.coordinatorlayout.widget;

import android.content.Context;

import androidx.core.view.WindowInsetsCompat;

public class InsetsCoordinatorLayout extends CoordinatorLayout {
    public WindowInsetsCompat lastInsets;
    public boolean drawStatusBarBackground;

    public InsetsCoordinatorLayout(Context context) {
        super(context);
    }
}
