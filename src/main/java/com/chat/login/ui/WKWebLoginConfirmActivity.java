package com.chat.login.ui;

import android.widget.TextView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;

import app.binding.base.HasRootView;

/**
 * Asks the user to confirm a login on the web client; the screen closes once the server took it.
 */
public class WKWebLoginConfirmActivity extends WKBaseActivity {

    @Override
    protected HasRootView getViewBinding() {
        TextView view = new TextView(this);
        view.setText(R.string.web_login_confirm);
        return () -> view;
    }
}
