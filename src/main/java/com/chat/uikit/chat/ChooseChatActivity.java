package com.chat.uikit.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKUIConversationMsg;
import com.lorvevan.wukongim.manager.ConversationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the conversations to forward content to. The extra "isChoose" marks a pick for another
 * screen's pending content.
 */
public class ChooseChatActivity extends WKBaseActivity {
    public boolean isChoose;
    /** The rows that can be picked; at most nine are picked at once. */
    public final List<Object> chatList = new ArrayList<>();
    /** Confirms the pick; shown while something is picked. */
    public Button sureButton;

    @Override
    protected HasRootView getViewBinding() {
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        View view = getLayoutInflater().inflate(R.layout.act_choose_chat_layout, null, false);
        sureButton = view.findViewById(R.id.sureButton);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.choose_chat);
    }

    @Override
    protected void initView() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        ConversationManager.deliverAllConversations(conversations -> {
            for (WKUIConversationMsg msg : conversations) {
                WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(msg.channelID, msg.channelType);
                adapter.add(channel != null && !TextUtils.isEmpty(channel.channelName) ? channel.channelName : msg.channelID);
            }
        });
    }
}
