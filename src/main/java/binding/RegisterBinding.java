/*
 * Holds the register screen's views as they are passed in, one final field each, so the screen's
 * code reaches them without looking them up.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

import app.binding.base.HasRootView;

/**
 * Views of the register screen (act_register_layout): phone, the SMS code row with its send
 * button, password, invite code and the register button.
 */
public final class RegisterBinding implements HasRootView {
    public final LinearLayout root;
    public final AppCompatEditText phoneEt;
    /**
     * The SMS code row as one view, held apart from codeEt and sendCodeBtn, which sit inside it.
     */
    public final LinearLayout codeLayout;
    public final AppCompatEditText codeEt;
    public final MaterialButton sendCodeBtn;
    public final AppCompatEditText pwdEt;
    public final AppCompatEditText inviteCodeEt;
    public final MaterialButton registerBtn;

    /**
     * Stores the arguments as given, in the order of the signature; none is checked for null.
     */
    public RegisterBinding(LinearLayout root, AppCompatEditText phoneEt, LinearLayout codeLayout,
            AppCompatEditText codeEt, MaterialButton sendCodeBtn, AppCompatEditText pwdEt,
            AppCompatEditText inviteCodeEt, MaterialButton registerBtn) {
        this.root = root;
        this.phoneEt = phoneEt;
        this.codeLayout = codeLayout;
        this.codeEt = codeEt;
        this.sendCodeBtn = sendCodeBtn;
        this.pwdEt = pwdEt;
        this.inviteCodeEt = inviteCodeEt;
        this.registerBtn = registerBtn;
    }

    /**
     * HasRootView's accessor; it returns root as a plain View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
