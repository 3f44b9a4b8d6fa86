package com.chat.login.ui;

import android.view.View;
import android.widget.TextView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;

import app.binding.base.HasRootView;

/**
 * Asks the user to confirm a login on the PC client whose code was scanned (the extra "uuid"); the
 * button sends the confirmation, and the screen closes once the server took it.
 */
public class PCLoginViewActivity extends WKBaseActivity {

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_login_confirm_layout, null, false);
        ((TextView) view.findViewById(R.id.descTv)).setText(R.string.pc_login_confirm);
        return () -> view;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.sureBtn).setOnClickListener(v -> WKWebLoginConfirmActivity.confirm(this, 1));
    }
}
