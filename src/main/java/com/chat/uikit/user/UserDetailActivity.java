package com.chat.uikit.user;

import android.text.TextUtils;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

/**
 * The profile of the user in the extra "uid". "vercode" is the code to add the user as a friend,
 * and "groupID" the group through which the user was found.
 */
public class UserDetailActivity extends WKBaseActivity {
    public String uid;
    public String vercode;
    public String groupID;

    @Override
    protected HasRootView getViewBinding() {
        uid = getIntent().getStringExtra("uid");
        vercode = getIntent().getStringExtra("vercode");
        groupID = getIntent().getStringExtra("groupID");
        TextView nameTv = new TextView(this);
        int pad = Math.round(15 * getResources().getDisplayMetrics().density);
        nameTv.setPadding(pad, pad, pad, pad);
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(uid, (byte) 1);
        String name = uid;
        if (channel != null && !TextUtils.isEmpty(channel.channelRemark)) name = channel.channelRemark;
        else if (channel != null && !TextUtils.isEmpty(channel.channelName)) name = channel.channelName;
        nameTv.setText(name);
        return () -> nameTv;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.user_info);
    }
}
