package app.sheet;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The sliding part of a bottom sheet.
 */
public class SheetView extends FrameLayout {
    public SheetView(Context context) {
        super(context);
    }
}
