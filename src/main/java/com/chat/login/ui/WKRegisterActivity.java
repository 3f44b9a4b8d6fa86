/*
 * Runs registration by phone number. initView hides the SMS code row, binds the zone label and
 * asks MFA for its capabilities through a dispatcher that holds a reference to this activity.
 * sendCode requests a one-time code, and onSendCodeResult reports the outcome. register sends the
 * password, plus the code if one was typed, and hands the entered values to the register callback.
 * The static helpers give those callbacks access to this activity's views and its loading popup.
 */
package com.chat.login.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.motion.widget.MultiPurposeHolder;

import app.binding.base.HasRootView;
import app.chat.callback.RegisterCodeListener;
import app.util.PhoneUtils;

import binding.RegisterBinding;

import callback.RegisterActivityRef;

import cn.txjdsk.tongxin.R;

import com.canhub.cropper.CallbackAdapter;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.CallbackDispatcher;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.telraren.sdk.MFA;
import com.telraren.sdk.RegisterRequest;

import register.RegisterCallback;

/**
 * Register screen: the phone number and password are registered with the MFA server (with the SMS
 * code when the server offers one), then the new account logs in through AuthManager.
 */
public class WKRegisterActivity extends WKBaseActivity {
    /** Shows the zone the number is registered with; a tap opens ChooseAreaCodeActivity. */
    public TextView zoneTv;

    @Override
    public final HasRootView getViewBinding() {
        // Inflated with no parent. The root must be a LinearLayout because RegisterBinding takes
        // it through that cast.
        View view = getLayoutInflater().inflate(R.layout.act_register_layout, null, false);
        return new RegisterBinding((LinearLayout) view, view.findViewById(R.id.phoneEt), view.findViewById(R.id.codeLayout),
                view.findViewById(R.id.codeEt), view.findViewById(R.id.sendCodeBtn), view.findViewById(R.id.pwdEt),
                view.findViewById(R.id.inviteCodeEt), view.findViewById(R.id.registerBtn));
    }

    /** The SMS code row stays hidden until the server reports the sms_code factor usable. */
    @Override
    public final void initView() {
        // The row starts hidden here. setSmsCodeUsable can show it again later.
        setSmsCodeUsable(this, false);
        zoneTv = findViewById(R.id.zoneTv);
        ChooseAreaCodeActivity.bindZone(this, zoneTv);
        MFA.capabilities(new CallbackDispatcher(new RegisterActivityRef(this), 23));
    }

    @Override
    public final void initListener() {
        RegisterBinding binding = (RegisterBinding) wkVBinding;
        binding.sendCodeBtn.setOnClickListener(v -> sendCode());
        binding.registerBtn.setOnClickListener(v -> register());
    }

    @Override
    public final void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wklogin_register);
    }

    /**
     * A null Editable gives "", and the text is trimmed, so input of only spaces fails the
     * emptiness checks.
     */
    private static String textOf(AppCompatEditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    public void sendCode() {
        String phone = textOf(((RegisterBinding) wkVBinding).phoneEt);
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.wklogin_input_phone_pwd);
            return;
        }
        ((RegisterBinding) wkVBinding).sendCodeBtn.setEnabled(false);
        // The zone label and the number are combined by PhoneUtils.formatPhone, as in register, so
        // both requests carry the number in the same form.
        MFA.requestOtp(PhoneUtils.formatPhone(zoneTv.getText().toString(), phone), "phone", "register",
                new CallbackAdapter(new RegisterCodeListener(this), 24));
    }

    public void register() {
        RegisterBinding binding = (RegisterBinding) wkVBinding;
        String phone = textOf(binding.phoneEt);
        String password = textOf(binding.pwdEt);
        // Only the phone number and password are required. A blank code is passed to the request
        // as null.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            showToast(R.string.wklogin_input_phone_pwd);
            return;
        }
        String code = textOf(binding.codeEt);
        loadingPopup.show();
        RegisterRequest request = new RegisterRequest(PhoneUtils.formatPhone(zoneTv.getText().toString(), phone), "phone",
                password, "zh-CN", TextUtils.isEmpty(code) ? null : code);
        // The holder gets the raw zone text and the unformatted number, not the formatted one. The
        // invite code reaches only this holder, never the RegisterRequest.
        MFA.register(request, new MultiPurposeHolder(new RegisterCallback(this), zoneTv.getText().toString(), phone, password,
                textOf(binding.inviteCodeEt), 1));
    }

    /**
     * Static, so callback code can call it with an activity. wkVBinding must already exist, which
     * is why it runs from initView and not earlier.
     */
    public static void setSmsCodeUsable(WKRegisterActivity activity, boolean usable) {
        ((RegisterBinding) activity.wkVBinding).codeLayout.setVisibility(usable ? View.VISIBLE : View.GONE);
    }

    /** A sent code keeps the send button off; a failure shows why and lets the user try again. */
    public static void onSendCodeResult(WKRegisterActivity activity, boolean sent, String msg) {
        if (sent) {
            activity.showToast(R.string.wklogin_code_sent);
        } else {
            ((RegisterBinding) activity.wkVBinding).sendCodeBtn.setEnabled(true);
            activity.showToast(msg);
        }
    }

    /**
     * Gives callback code the popup that register shows. Nothing in this class hides it.
     */
    public static LoadingPopupView loadingDialog(WKRegisterActivity activity) {
        return activity.loadingPopup;
    }
}
