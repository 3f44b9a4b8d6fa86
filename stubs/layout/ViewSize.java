// Stand-in for the Material library's package-private ExtendedFloatingActionButton size interface (the size a morph animates to).
package layout;

import android.view.ViewGroup;

public interface ViewSize {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
