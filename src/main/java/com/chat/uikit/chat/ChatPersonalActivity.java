package com.chat.uikit.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.binding.base.HasRootView;
import app.dispatch2.CallbackDispatcher;
import app.popup2.PopupManager;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.uikit.chat.search.MessageRecordActivity;
import com.chat.uikit.chat.search.date.SearchWithDateActivity;
import com.chat.uikit.chat.search.image.SearchWithImgActivity;
import com.chat.uikit.chat.search.member.SearchWithMemberActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

/**
 * The chat details of a one-to-one conversation with the user in the extra "channelId": the chat's
 * searches, and clearing its history.
 */
public class ChatPersonalActivity extends WKBaseActivity {
    public String channelId;
    private View root;

    @Override
    protected HasRootView getViewBinding() {
        channelId = getIntent().getStringExtra("channelId");
        root = getLayoutInflater().inflate(R.layout.act_chat_personal_layout, null, false);
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(channelId, (byte) 1);
        ((TextView) root.findViewById(R.id.nameTv)).setText(channel != null && !TextUtils.isEmpty(channel.channelName) ? channel.channelName : channelId);
        return () -> root;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.chat_info);
    }

    @Override
    protected void initListener() {
        root.findViewById(R.id.searchRecordTv).setOnClickListener(v -> openSearch(MessageRecordActivity.class));
        root.findViewById(R.id.searchDateTv).setOnClickListener(v -> openSearch(SearchWithDateActivity.class));
        root.findViewById(R.id.searchImgTv).setOnClickListener(v -> openSearch(SearchWithImgActivity.class));
        root.findViewById(R.id.searchMemberTv).setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchWithMemberActivity.class);
            intent.putExtra("channelID", channelId);
            intent.putExtra("fromUID", channelId);
            startActivity(intent);
        });
        root.findViewById(R.id.clearRecordTv).setOnClickListener(v -> PopupManager.showConfirmDialog(this, "",
                getString(R.string.chat_clear_record_tip), true, "", "", 0, new CallbackDispatcher(this, 0)));
    }

    private void openSearch(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("channelId", channelId);
        intent.putExtra("channelType", (byte) 1);
        startActivity(intent);
    }
}
