package com.chat.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.base.HasRootView;
import app.chat.callback.CallbackHandler;
import app.dispatch2.LoginModel;
import app.dispatch2.LoginService;
import appcontext.AppContextHolder;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.base.WKBaseModel;
import com.chat.base.common.CallbackDispatcher;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import event.EventDispatcher;

import databinding.ActivityPerfectUserInfoBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile completion after the first login: the user picks a name, which is saved on the server
 * before the tab screen opens.
 */
public class PerfectUserInfoActivity extends WKBaseActivity {
    /** The name being saved, kept until the server confirms it. */
    public String name;

    @Override
    public final HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_perfect_user_info_layout, null, false);
        View avatar = view.findViewById(R.id.avatarView);
        return new ActivityPerfectUserInfoBinding((LinearLayout) view,
                new ActivityPerfectUserInfoBinding.AvatarBinding(avatar, avatar.findViewById(R.id.avatarIv)),
                view.findViewById(R.id.uploadHint), view.findViewById(R.id.nameEt), view.findViewById(R.id.saveBtn));
    }

    @Override
    public final void initListener() {
        ((ActivityPerfectUserInfoBinding) wkVBinding).saveBtn.setOnClickListener(v -> save());
    }

    @Override
    public final void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wklogin_perfect_user_info);
    }

    public void save() {
        ActivityPerfectUserInfoBinding binding = (ActivityPerfectUserInfoBinding) wkVBinding;
        String text = binding.nameEt.getText() == null ? "" : binding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast(R.string.wklogin_input_name);
            return;
        }
        name = text;
        loadingPopup.show();
        Map<String, Object> body = new HashMap<>();
        body.put("name", text);
        LoginModel.INSTANCE.request(WKBaseModel.createService(LoginService.class).updateCurrentUser(body),
                new CallbackDispatcher(new CallbackHandler(this, 2), 1));
    }

    /** Code 200 keeps the new name and opens the tab screen; any other code shows a failure. */
    public static void onSaveResult(PerfectUserInfoActivity activity, int code) {
        activity.loadingPopup.dismiss();
        if (code != 200) {
            activity.showToast(R.string.wklogin_save_failed);
            return;
        }
        UserInfoEntity info = ChatConfig.getUserInfo();
        info.name = activity.name;
        ChatConfig.setUserInfo(info);
        AppContextHolder.initTask.f(activity.getPackageName(), activity.getApplication());
        EventDispatcher.instance.dispatch(null, "show_tabs");
        activity.finish();
    }

    public static HasRootView getViewBinding(PerfectUserInfoActivity activity) {
        return activity.wkVBinding;
    }

    public static HasRootView getLayoutBinding(PerfectUserInfoActivity activity) {
        return activity.wkVBinding;
    }
}
