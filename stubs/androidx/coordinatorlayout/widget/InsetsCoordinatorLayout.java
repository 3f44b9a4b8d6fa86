// Stand-in for the insets state coordinatorlayout's CoordinatorLayout keeps private: the last insets n and the status-bar flag o.
package androidx.coordinatorlayout.widget;

import android.content.Context;

import androidx.core.view.WindowInsetsCompat;

public class InsetsCoordinatorLayout extends CoordinatorLayout {
    public WindowInsetsCompat n;
    public boolean o;

    public InsetsCoordinatorLayout(Context context) {
        super(context);
    }
}
