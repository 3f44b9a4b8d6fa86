package register;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import appcontext.AppContextHolder;
import auth.AuthListener;
import binding.RegisterBinding;

import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.login.ui.PerfectUserInfoActivity;
import com.chat.login.ui.WKRegisterActivity;
import event.EventDispatcher;
import com.lorvevan.wukongim.db.ActionRunnable;

/**
 * The registration screen's login listener: host is the screen that started the registration.
 * The login that follows a registration keeps the new user, opens the user's IM store, opens profile
 * completion (or the tab screen when the user already has a name) and ends as the login screen does
 * (the login hooks, then finish); an error is shown on the screen, and as a try uses up the SMS code,
 * a new one can be asked for.
 */
public class RegisterCallback implements AuthListener {
    public final Activity host;

    public RegisterCallback(Activity host) {
        this.host = host;
    }

    @Override
    public void onError(String message) {
        WKRegisterActivity activity = (WKRegisterActivity) host;
        WKRegisterActivity.loadingDialog(activity).dismiss();
        ((RegisterBinding) activity.wkVBinding).sendCodeBtn.setEnabled(true);
        activity.showToast(message);
    }

    @Override
    public void onUserInfo(UserInfoEntity info) {
        WKRegisterActivity activity = (WKRegisterActivity) host;
        WKRegisterActivity.loadingDialog(activity).dismiss();
        ChatConfig.setUserInfo(info);
        AppContextHolder.initTask.start(activity.getPackageName(), activity.getApplication());
        if (TextUtils.isEmpty(info.name)) activity.startActivity(new Intent(activity, PerfectUserInfoActivity.class));
        else EventDispatcher.instance.dispatch(null, "show_tabs");
        new ActionRunnable(activity, 13).run();
    }
}
