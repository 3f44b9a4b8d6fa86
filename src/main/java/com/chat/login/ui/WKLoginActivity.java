package com.chat.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.binding.base.HasRootView;
import app.dispatch.CallbackDispatcher;
import appcontext.AppContextHolder;

import auth.AuthManager;

import binding.LoginBinding;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import event.EventDispatcher;
import com.google.android.material.button.MaterialButton;
import com.lorvevan.wukongim.db.ActionRunnable;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * Login screen: phone and password (and the auth code when the account asks for one) go through
 * AuthManager to the MFA server, whose session is exchanged for an app login. The result comes back
 * through app.dispatch.CallbackDispatcher as handleLoginSuccess or as an error.
 */
public class WKLoginActivity extends WKBaseActivity {
    public static final int DEFAULT_FROM = 0;
    /** The zone the phone number is formatted with unless the user picks another. */
    public static final String ZONE = "0086";

    /** Where the screen was opened from (the int extra "from"). */
    public int from;
    /** Shows the zone (ZONE until the user picks another); a tap opens ChooseAreaCodeActivity. */
    public TextView zoneTv;

    @Override
    public final HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_login_layout, null, false);
        return new LoginBinding((LinearLayout) view, view.findViewById(R.id.phoneEt), view.findViewById(R.id.pwdEt),
                view.findViewById(R.id.verifyCodeEt), view.findViewById(R.id.loginBtn), view.findViewById(R.id.registerTv));
    }

    @Override
    public final void initView() {
        from = getIntent().getIntExtra("from", DEFAULT_FROM);
        zoneTv = findViewById(R.id.zoneTv);
        ChooseAreaCodeActivity.bindZone(this, zoneTv);
    }

    @Override
    public final void initListener() {
        LoginBinding binding = (LoginBinding) wkVBinding;
        binding.loginBtn.setOnClickListener(v -> login());
        binding.registerTv.setOnClickListener(v -> startActivity(new Intent(this, WKRegisterActivity.class)));
    }

    @Override
    public final void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wklogin_login);
    }

    private static String textOf(AppCompatEditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /** Checks the fields and the MFA setup, then starts the login with the loading popup shown. */
    public void login() {
        LoginBinding binding = (LoginBinding) wkVBinding;
        String phone = textOf(binding.phoneEt);
        String password = textOf(binding.pwdEt);
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            showToast(R.string.wklogin_input_phone_pwd);
            return;
        }
        if (!AuthManager.INSTANCE.isReady()) {
            showSingleBtnDialog(AuthManager.INSTANCE.getErrorMessage());
            return;
        }
        loadingPopup.show();
        AuthManager.INSTANCE.login(zoneTv.getText().toString(), phone, password, textOf(binding.verifyCodeEt), null, null,
                new CallbackDispatcher(this, 8), false);
    }

    /**
     * Keeps the logged-in user, opens profile completion when the user has no name yet and the tab
     * screen otherwise, then runs the login hooks and closes.
     */
    public void handleLoginSuccess(UserInfoEntity userInfo) {
        loadingPopup.dismiss();
        if (userInfo == null) {
            showSingleBtnDialog(getString(R.string.wklogin_login_failed));
            return;
        }
        ChatConfig.setUserInfo(userInfo);
        AppContextHolder.initTask.start(getPackageName(), getApplication());
        if (TextUtils.isEmpty(userInfo.name)) startActivity(new Intent(this, PerfectUserInfoActivity.class));
        else EventDispatcher.instance.dispatch(null, "show_tabs");
        new ActionRunnable(this, 12).run();
    }

    public static LoadingPopupView getLoadingPopup(WKLoginActivity activity) {
        return activity.loadingPopup;
    }

    public static HasRootView getLoginBinding(WKLoginActivity activity) {
        return activity.wkVBinding;
    }
}
