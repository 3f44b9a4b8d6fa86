/*
 * Dialog button listener that reports a fixed index to an IndexClickListener, ignoring which
 * button the dialog passes.
 */
package app.popup;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final IndexClickListener callback;

    public DialogButtonListener(IndexClickListener callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 1 reports 0; mode 0 and every other value report 1. A null callback makes the click
        // a no-op.
        switch (mode) {
            case 0:
                if (callback != null) callback.onClick(1);
                break;
            case 1:
                if (callback != null) callback.onClick(0);
                break;
            default:
                if (callback != null) callback.onClick(1);
                break;
        }
    }
}
