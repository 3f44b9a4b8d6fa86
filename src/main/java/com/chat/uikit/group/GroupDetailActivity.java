package com.chat.uikit.group;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

/**
 * The details of the group in the extra "channelID": its name, member count and settings.
 */
public class GroupDetailActivity extends WKBaseActivity {
    public String groupId;
    public WKChannel groupChannel;

    @Override
    protected HasRootView getViewBinding() {
        groupId = getIntent().getStringExtra("channelID");
        View view = getLayoutInflater().inflate(R.layout.act_group_detail_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.group_info);
    }

    @Override
    protected void initView() {
        groupChannel = WKIM.getInstance().getChannelManager().getChannel(groupId, (byte) 2);
        if (groupChannel == null) groupChannel = new WKChannel(groupId, (byte) 2);
        showChannelInfo();
        updateSettings();
    }

    /** Shows the group's remark, else its name, else its id, and how many members it has. */
    public void showChannelInfo() {
        String name = !TextUtils.isEmpty(groupChannel.channelRemark) ? groupChannel.channelRemark
                : !TextUtils.isEmpty(groupChannel.channelName) ? groupChannel.channelName : groupChannel.channelID;
        ((TextView) findViewById(R.id.nameTv)).setText(name);
        int count = WKIM.getInstance().getChannelMembersManager().getMemberCount(groupId, (byte) 2);
        ((TextView) findViewById(R.id.memberCountTv)).setText(getString(R.string.group_member, count));
    }

    /** Shows whether the group is pinned and muted. */
    public void updateSettings() {
        ((TextView) findViewById(R.id.topTv)).setText(getString(R.string.chat_top) + ": "
                + getString(groupChannel.top == 1 ? R.string.group_manage_on : R.string.group_manage_off));
        ((TextView) findViewById(R.id.muteTv)).setText(getString(R.string.chat_mute) + ": "
                + getString(groupChannel.mute == 1 ? R.string.group_manage_on : R.string.group_manage_off));
    }
}
