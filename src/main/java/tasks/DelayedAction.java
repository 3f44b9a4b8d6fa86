package tasks;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.chat.menu.MessageHandler;

/**
 * Work posted to run a little later. Kind 4, after a contact was taken out of the chosen ones on
 * the contact picker (the target MessageHandler's delegate), closes the soft keyboard there.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            Activity activity = (Activity) ((MessageHandler) target).delegate;
            View focus = activity.getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (focus != null && imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
