package listener;

import android.view.View;

import com.chat.login.ui.FindPasswordActivity;

/**
 * The account security screen's buttons: action 0 rotates the auth code, 1 changes the password
 * and 2 copies the auth code.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final FindPasswordActivity activity;
    public final int action;

    public ActivityClickListener(FindPasswordActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                FindPasswordActivity.rotateAuthCode(activity);
                break;
            case 1:
                FindPasswordActivity.submitChangePassword(activity);
                break;
            default:
                FindPasswordActivity.copyAuthCode(activity);
        }
    }
}
