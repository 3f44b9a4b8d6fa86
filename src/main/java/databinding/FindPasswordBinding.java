/*
 * Holds the views of one inflated layout as final fields that are set once in the constructor and
 * never change. getRoot gives the outer LinearLayout to code that only knows the HasRootView type.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

import app.binding.base.HasRootView;

/**
 * Views of the account security screen (act_find_password_layout): the auth code box with its copy
 * button, the login password, the new password twice, and the two action buttons.
 */
public final class FindPasswordBinding implements HasRootView {
    public final LinearLayout root;
    public final LinearLayout authCodeBox;
    public final TextView authCodeTv;
    public final MaterialButton changePwdBtn;
    public final TextView copyBtn;
    public final AppCompatEditText loginPwdEt;
    public final AppCompatEditText newPwd2Et;
    public final AppCompatEditText newPwdEt;
    public final MaterialButton resetCodeBtn;

    /**
     * Arguments are stored in the order given, and newPwd2Et comes before newPwdEt. All three
     * password fields share one type, so callers that pass them by position must keep this order,
     * because the compiler cannot catch a swap.
     */
    public FindPasswordBinding(LinearLayout root, LinearLayout authCodeBox, TextView authCodeTv,
            MaterialButton changePwdBtn, TextView copyBtn, AppCompatEditText loginPwdEt,
            AppCompatEditText newPwd2Et, AppCompatEditText newPwdEt, MaterialButton resetCodeBtn) {
        this.root = root;
        this.authCodeBox = authCodeBox;
        this.authCodeTv = authCodeTv;
        this.changePwdBtn = changePwdBtn;
        this.copyBtn = copyBtn;
        this.loginPwdEt = loginPwdEt;
        this.newPwd2Et = newPwd2Et;
        this.newPwdEt = newPwdEt;
        this.resetCodeBtn = resetCodeBtn;
    }

    /**
     * Returns the same LinearLayout that was passed in as root, widened to View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
