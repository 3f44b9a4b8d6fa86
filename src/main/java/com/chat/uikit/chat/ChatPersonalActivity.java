package com.chat.uikit.chat;

import android.text.TextUtils;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

/**
 * The chat details of a one-to-one conversation with the user in the extra "channelId".
 */
public class ChatPersonalActivity extends WKBaseActivity {
    public String channelId;

    @Override
    protected HasRootView getViewBinding() {
        channelId = getIntent().getStringExtra("channelId");
        TextView nameTv = new TextView(this);
        int pad = Math.round(15 * getResources().getDisplayMetrics().density);
        nameTv.setPadding(pad, pad, pad, pad);
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(channelId, (byte) 1);
        nameTv.setText(channel != null && !TextUtils.isEmpty(channel.channelName) ? channel.channelName : channelId);
        return () -> nameTv;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.chat_info);
    }
}
