package callback;

import android.app.Activity;

/**
 * Runs once a dialog's choice was stored. Kind 1: the contact chooser closes with RESULT_OK.
 */
public final class FinishWithOkAction implements Runnable {
    public final Object target;
    public final int kind;

    public FinishWithOkAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity activity = (Activity) target;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
