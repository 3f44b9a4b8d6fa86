package dialog;

import app.components.TipsAlertDialog;

/**
 * Holds the alert dialog whose window width a runnable fits to the screen.
 */
public final class DialogHolder {
    public final TipsAlertDialog dialog;

    public DialogHolder(TipsAlertDialog dialog) {
        this.dialog = dialog;
    }
}
