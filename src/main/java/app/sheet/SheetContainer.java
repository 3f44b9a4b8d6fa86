package app.sheet;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The full-window container a bottom sheet slides in; bottomInset is the navigation bar height.
 */
public class SheetContainer extends FrameLayout {
    public int bottomInset;

    public SheetContainer(Context context) {
        super(context);
    }
}
