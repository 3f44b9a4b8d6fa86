package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A popup dialog whose content can be laid out again after it changed.
 */
public class PopupDialog extends Dialog {
    public PopupDialog(Context context) {
        super(context);
    }

    /** Lays the shown content out again. */
    public void refresh() {
        if (getWindow() == null) {
            return;
        }
        View decor = getWindow().getDecorView();
        decor.requestLayout();
        decor.invalidate();
    }
}
