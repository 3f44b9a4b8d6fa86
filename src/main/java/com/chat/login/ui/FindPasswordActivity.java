/*
 * Lets a user rotate an authentication code and change the password through the MFA SDK.
 * getViewBinding inflates the layout and binds each required view, failing with the name of the
 * first missing one. initListener gives the three buttons ActivityClickListener instances with
 * indices 0 to 2. The static helpers take the activity as an argument: two read trimmed field
 * text, show the loading popup and call the SDK with callback objects, and one copies the
 * displayed code. The static accessors hand the loading popup and the binding to code outside the
 * class.
 */
package com.chat.login.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.dispatch.CallbackDispatcher;
import callback.MfaResultCallback;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.telraren.sdk.MFA;
import com.telraren.sdk.MfaError;

import databinding.FindPasswordBinding;

import listener.ActivityClickListener;

import app.binding.base.HasRootView;

public class FindPasswordActivity extends WKBaseActivity {

    @Override
    public final HasRootView getViewBinding() {
        // The layout is inflated without a parent and not attached, so its own root becomes the
        // binding root cast to LinearLayout below.
        View view = getLayoutInflater().inflate(R.layout.act_find_password_layout, null, false);
        // remembers the id being looked up so a missing view can be reported by name
        int missingId = R.id.authCodeBox;
        LinearLayout layout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.authCodeBox);
        if (layout != null) {
            missingId = R.id.authCodeTv;
            TextView authCodeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.authCodeTv);
            if (authCodeTv != null) {
                missingId = R.id.changePwdBtn;
                MaterialButton changePwdBtn = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.changePwdBtn);
                if (changePwdBtn != null) {
                    missingId = R.id.copyBtn;
                    TextView copyBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.copyBtn);
                    if (copyBtn != null) {
                        missingId = R.id.loginPwdEt;
                        AppCompatEditText loginPwdEt = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.loginPwdEt);
                        if (loginPwdEt != null) {
                            missingId = R.id.newPwd2Et;
                            AppCompatEditText newPwd2Et = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.newPwd2Et);
                            if (newPwd2Et != null) {
                                missingId = R.id.newPwdEt;
                                AppCompatEditText newPwdEt = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.newPwdEt);
                                if (newPwdEt != null) {
                                    missingId = R.id.resetCodeBtn;
                                    MaterialButton resetCodeBtn = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.resetCodeBtn);
                                    if (resetCodeBtn != null) {
                                        return new FindPasswordBinding((LinearLayout) view, layout, authCodeTv, changePwdBtn, copyBtn,
                                                loginPwdEt, newPwd2Et, newPwdEt, resetCodeBtn);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first view that was not found, so the message names it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListener() {
        ((FindPasswordBinding) wkVBinding).resetCodeBtn.setOnClickListener(new ActivityClickListener(this, 0));
        ((FindPasswordBinding) wkVBinding).changePwdBtn.setOnClickListener(new ActivityClickListener(this, 1));
        ((FindPasswordBinding) wkVBinding).copyBtn.setOnClickListener(new ActivityClickListener(this, 2));
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wklogin_find_pwd);
    }

    public static void rotateAuthCode(FindPasswordActivity activity) {
        // An empty or whitespace-only login password is sent to the SDK as null rather than an
        // empty string.
        String loginPassword = getTrimmedText(((FindPasswordBinding) activity.wkVBinding).loginPwdEt);
        // The loading popup is shown before the call and is left for the callback side to dismiss.
        activity.loadingPopup.show();
        MFA.rotateAuthCode(new MfaResultCallback(activity, 3), TextUtils.isEmpty(loginPassword) ? null : loginPassword);
    }

    public static void submitChangePassword(FindPasswordActivity activity) {
        String currentPassword = getTrimmedText(((FindPasswordBinding) activity.wkVBinding).loginPwdEt);
        String newPassword = getTrimmedText(((FindPasswordBinding) activity.wkVBinding).newPwdEt);
        String confirmPassword = getTrimmedText(((FindPasswordBinding) activity.wkVBinding).newPwd2Et);

        // Length is checked after trimming. For example, "  abc1234  " becomes 7 characters and is
        // rejected.
        if (newPassword.length() < 8) {
            activity.showToast(R.string.wklogin_pwd_too_short);
            return;
        }
        // This runs only after the length check passes, so a short password that also mismatches
        // shows just the too-short message.
        if (!newPassword.equals(confirmPassword)) {
            activity.showToast(R.string.wklogin_pwd_mismatch);
            return;
        }

        // The popup appears only once both checks pass, so a rejected input never leaves a loading
        // state open.
        activity.loadingPopup.show();
        // As with rotation, a blank current password is passed as null.
        MFA.changePassword(newPassword, new CallbackDispatcher(activity, 2), TextUtils.isEmpty(currentPassword) ? null : currentPassword);
    }

    public static void copyAuthCode(FindPasswordActivity activity) {
        FindPasswordBinding binding = (FindPasswordBinding) activity.wkVBinding;
        // A null label text is treated as empty, and an empty code returns early without touching
        // the clipboard.
        String code = binding.authCodeTv.getText() == null ? "" : binding.authCodeTv.getText().toString();
        if (TextUtils.isEmpty(code)) return;
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // When no clipboard service is returned, nothing is copied and no toast is shown.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("auth_code", code));
            activity.showToast(R.string.wklogin_copied);
        }
    }

    /**
     * Null text yields an empty string, so callers can always call length() and equals() on the
     * result.
     */
    public static String getTrimmedText(AppCompatEditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * Falls back in order: the error message, then the error code, then a fixed string. A null
     * error goes straight to the fixed string.
     */
    public static String getErrorMessage(FindPasswordActivity activity, MfaError error) {
        if (error == null) return activity.getString(R.string.wklogin_need_login_pwd);
        String message = error.getMessage();
        if (!TextUtils.isEmpty(message)) return message;
        String code = error.getCode();
        return TextUtils.isEmpty(code) ? activity.getString(R.string.wklogin_need_login_pwd) : code;
    }

    /**
     * Returns the activity's loadingPopup field. The three methods that follow return the same
     * field.
     */
    public static LoadingPopupView getLoadingPopup(FindPasswordActivity activity) {
        return activity.loadingPopup;
    }

    public static LoadingPopupView loadingPopupOf(FindPasswordActivity activity) {
        return activity.loadingPopup;
    }

    public static LoadingPopupView accessLoadingPopup(FindPasswordActivity activity) {
        return activity.loadingPopup;
    }

    public static LoadingPopupView popupOf(FindPasswordActivity activity) {
        return activity.loadingPopup;
    }

    /**
     * Returns the binding typed as the base HasRootView, so callers cast it to FindPasswordBinding
     * before reaching any view.
     */
    public static HasRootView getBinding(FindPasswordActivity activity) {
        return activity.wkVBinding;
    }

    public static HasRootView bindingOf(FindPasswordActivity activity) {
        return activity.wkVBinding;
    }

    public static HasRootView accessBinding(FindPasswordActivity activity) {
        return activity.wkVBinding;
    }

    public static HasRootView viewBindingOf(FindPasswordActivity activity) {
        return activity.wkVBinding;
    }

    public static HasRootView getViewBindingOf(FindPasswordActivity activity) {
        return activity.wkVBinding;
    }

    public static HasRootView bindingFor(FindPasswordActivity activity) {
        return activity.wkVBinding;
    }
}
