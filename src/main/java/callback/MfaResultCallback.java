package callback;

import com.chat.login.ui.FindPasswordActivity;
import com.telraren.sdk.AuthCodeRotateResult;
import com.telraren.sdk.Callback;
import com.telraren.sdk.MfaError;

import databinding.FindPasswordBinding;

/**
 * MFA result handed to the screen in target; kind picks the job. Kind 3: a rotated auth code is
 * shown in the account security screen's code box.
 */
public final class MfaResultCallback implements Callback<Object> {
    public final Object target;
    public final int kind;

    public MfaResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 3) {
            FindPasswordActivity activity = (FindPasswordActivity) target;
            FindPasswordActivity.getLoadingPopup(activity).dismiss();
            FindPasswordBinding binding = (FindPasswordBinding) FindPasswordActivity.getBinding(activity);
            binding.authCodeTv.setText(((AuthCodeRotateResult) result).getAuthCode());
            binding.loginPwdEt.setText("");
        }
    }

    @Override
    public void onError(MfaError error) {
        if (kind == 3) {
            FindPasswordActivity activity = (FindPasswordActivity) target;
            FindPasswordActivity.getLoadingPopup(activity).dismiss();
            activity.showToast(FindPasswordActivity.getErrorMessage(activity, error));
        }
    }
}
