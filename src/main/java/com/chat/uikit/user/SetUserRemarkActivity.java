package com.chat.uikit.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

/**
 * Sets the remark under which the user sees the friend in the extra "uid".
 */
public class SetUserRemarkActivity extends WKBaseActivity {
    public String uid;

    @Override
    protected HasRootView getViewBinding() {
        uid = getIntent().getStringExtra("uid");
        View view = getLayoutInflater().inflate(R.layout.act_uikit_edit_layout, null, false);
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(uid, (byte) 1);
        if (channel != null) ((EditText) view.findViewById(R.id.contentEt)).setText(channel.channelRemark);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.set_remark);
    }
}
