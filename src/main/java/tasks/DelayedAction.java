package tasks;

import app.chat.menu.MessageHandler;

import com.chat.base.base.WKBaseActivity;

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
            ((WKBaseActivity) ((MessageHandler) target).delegate).hideSoftKeyboard();
        }
    }
}
