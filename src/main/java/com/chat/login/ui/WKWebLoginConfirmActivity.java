package com.chat.login.ui;

import android.view.View;
import android.widget.TextView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.base.WKBaseModel;
import com.chat.base.common.CallbackDispatcher;

import app.binding.base.HasRootView;
import app.chat.callback.CallbackHandler;
import app.dispatch.LoginModel;
import app.dispatch.LoginService;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the user to confirm a login on the web client whose code was scanned (the extra "uuid"); the
 * button sends the confirmation, and the screen closes once the server took it.
 */
public class WKWebLoginConfirmActivity extends WKBaseActivity {

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_login_confirm_layout, null, false);
        ((TextView) view.findViewById(R.id.descTv)).setText(R.string.web_login_confirm);
        return () -> view;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.sureBtn).setOnClickListener(v -> confirm(this, 4));
    }

    /** Confirms the client session in the activity's extra "uuid"; CallbackHandler kind (4 web, 1 PC) takes the answer. */
    static void confirm(WKBaseActivity activity, int kind) {
        Map<String, Object> body = new HashMap<>();
        body.put("uuid", activity.getIntent().getStringExtra("uuid"));
        LoginModel.INSTANCE.request(WKBaseModel.createService(LoginService.class).confirmClientLogin(body),
                new CallbackDispatcher(new CallbackHandler(activity, kind), 1));
    }
}
