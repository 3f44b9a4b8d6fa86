package com.chat.uikit.user;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.base.HasRootView;
import app.chat.callback.CallbackHandler;
import app.dispatch.LoginModel;
import app.dispatch.LoginService;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.base.WKBaseModel;
import com.chat.base.common.CallbackDispatcher;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.PopupMenuItem;
import com.chat.base.entity.UserInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the user's own name. Saving sends it to the app server; CallbackHandler 16 hands the
 * answer to onUpdateResult.
 */
public class UpdateUserInfoActivity extends WKBaseActivity {
    /** The name being saved, kept until the server confirms it. */
    public String name;

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_uikit_edit_layout, null, false);
        ((EditText) view.findViewById(R.id.contentEt)).setText(ChatConfig.getUserInfo().name);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.update_name);
    }

    @Override
    protected PopupMenuItem getTitleRightItem() {
        return new PopupMenuItem(getString(R.string.wklogin_save), 0, this::save);
    }

    public void save() {
        name = ((EditText) findViewById(R.id.contentEt)).getText().toString().trim();
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        LoginModel.INSTANCE.request(WKBaseModel.createService(LoginService.class).updateCurrentUser(body),
                new CallbackDispatcher(new CallbackHandler(this, 16), 1));
    }

    /** A 200 answer keeps the new name in the user's info and closes the screen with RESULT_OK; any other shows message. */
    public static void onUpdateResult(UpdateUserInfoActivity activity, int code, String message) {
        if (code == 200) {
            UserInfoEntity info = ChatConfig.getUserInfo();
            info.name = activity.name;
            ChatConfig.setUserInfo(info);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast(message);
        }
    }
}
