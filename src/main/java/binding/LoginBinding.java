package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

import app.binding.base.HasRootView;

/**
 * Views of the login screen (act_login_layout): phone, password, the optional auth code, the login
 * button and the link to the register screen.
 */
public final class LoginBinding implements HasRootView {
    public final LinearLayout root;
    public final AppCompatEditText phoneEt;
    public final AppCompatEditText pwdEt;
    public final AppCompatEditText verifyCodeEt;
    public final MaterialButton loginBtn;
    public final TextView registerTv;

    public LoginBinding(LinearLayout root, AppCompatEditText phoneEt, AppCompatEditText pwdEt,
            AppCompatEditText verifyCodeEt, MaterialButton loginBtn, TextView registerTv) {
        this.root = root;
        this.phoneEt = phoneEt;
        this.pwdEt = pwdEt;
        this.verifyCodeEt = verifyCodeEt;
        this.loginBtn = loginBtn;
        this.registerTv = registerTv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
