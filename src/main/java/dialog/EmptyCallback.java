package dialog;

import android.content.DialogInterface;

/**
 * A dialog button that only closes the dialog.
 */
public final class EmptyCallback implements DialogInterface.OnClickListener {
    public static final EmptyCallback instance = new EmptyCallback();

    private EmptyCallback() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
