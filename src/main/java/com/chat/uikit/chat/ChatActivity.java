package com.chat.uikit.chat;

import chat.ChatContext;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.HasRootView;
import app.chat.adapter.AdapterHolder;
import app.click.ChannelRefresher;
import chatitem.ChatItem;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.ChatConfig;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.entity.WKReply;
import com.lorvevan.wukongim.entity.WKSendOptions;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

import java.util.ArrayList;

/**
 * A conversation with one channel, named by the extras "channelId" and "channelType" (1 a user, 2 a
 * group). Typed text and the contents other screens pass in are sent to that channel. groupType
 * (extra "groupType") is 0 for an ordinary group, whose members memberCount counts.
 */
public class ChatActivity extends WKBaseActivity implements ChatContext {
    public String channelId;
    public byte channelType;
    public int groupType;
    public int memberCount;
    /** While 0, a finished request clears isPending. */
    public int pendingState;
    public boolean isPending;
    public int unreadCount;
    public TextView titleTv;
    /** The messages of this channel, oldest first. */
    public AdapterHolder chatAdapter;
    private WKChannel channel;
    /** The message the next sent content replies to; cleared once sent. */
    public WKMsg replyMessage;
    public ChatViewBinding binding;

    @Override
    protected HasRootView getViewBinding() {
        channelId = getIntent().getStringExtra("channelId");
        channelType = getIntent().getByteExtra("channelType", (byte) 1);
        groupType = getIntent().getIntExtra("groupType", 0);
        binding = new ChatViewBinding(getLayoutInflater().inflate(R.layout.act_chat_view_layout, null, false));
        return binding;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        this.titleTv = titleTv;
    }

    @Override
    protected void initView() {
        chatAdapter = new AdapterHolder(new ArrayList<>());
        RecyclerView list = findViewById(R.id.listView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(chatAdapter);
        // A stored message of this channel shows as a row; a stored one again replaces its row.
        WKIM.getInstance().getMsgManager().addOnRefreshMsgListener("chat", (msg, isEnd) -> {
            if (!channelId.equals(msg.channelID) || msg.channelType != channelType) return;
            int position = positionOf(msg.clientMsgNO);
            ChatItem item = new ChatItem();
            item.wkMsg = msg;
            if (position >= 0) chatAdapter.setData(position, item);
            else chatAdapter.addData(item);
        });
        WKIM.getInstance().getChannelManager().addOnRefreshChannelInfo("chat", new ChannelRefresher(this, 2));
        WKIM.getInstance().getChannelMembersManager().addOnRemoveChannelMemberListener("chat", new app.click.RemoveMembersCallback(this, 1));
        WKChannel stored = WKIM.getInstance().getChannelManager().getChannel(channelId, channelType);
        setChannelInfo(stored != null ? stored : new WKChannel(channelId, channelType));
        if (channelType == 2) memberCount = WKIM.getInstance().getChannelMembersManager().getMemberCount(channelId, channelType);
    }

    @Override
    protected void initListener() {
        EditText editText = findViewById(R.id.editText);
        findViewById(R.id.sendBtn).setOnClickListener(v -> {
            String text = editText.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            sendMessage(new WKTextContent(text));
            editText.setText("");
        });
    }

    /** Opens the chat with a channel, given by its id and type. */
    public static void open(Context context, String channelId, byte channelType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("channelType", channelType);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        WKIM.getInstance().getMsgManager().removeRefreshMsgListener("chat");
        WKIM.getInstance().getChannelManager().removeRefreshChannelInfo("chat");
        super.onDestroy();
    }

    public WKChannel getChannel() {
        return channel;
    }

    /** Keeps the channel and shows its remark, else its name, else its id as the title. */
    public void setChannelInfo(WKChannel channel) {
        this.channel = channel;
        String name = !TextUtils.isEmpty(channel.channelRemark) ? channel.channelRemark
                : !TextUtils.isEmpty(channel.channelName) ? channel.channelName : channel.channelID;
        if (titleTv != null) titleTv.setText(name);
    }

    /** Sends content to this channel, with receipts when the channel asks for them. */
    public void sendMessage(WKMessageContent content) {
        if (replyMessage != null) {
            content.reply = new WKReply();
            content.reply.message_id = replyMessage.messageID;
            replyMessage = null;
        }
        WKSendOptions options = new WKSendOptions();
        options.setting.receipt = channel.receipt;
        WKIM.getInstance().getMsgManager().sendWithOptions(content, channel, options);
    }

    public void setReplyMessage(WKMsg msg) {
        this.replyMessage = msg;
    }

    /** Scrolls the list to the row of the message with this client number, if it is shown. */
    public void locateMessage(String clientMsgNo) {
        int position = positionOf(clientMsgNo);
        if (position >= 0) ((RecyclerView) findViewById(R.id.listView)).scrollToPosition(position);
    }

    /** The row of the message with this client number, or -1. */
    public int positionOf(String clientMsgNo) {
        for (int i = 0; i < chatAdapter.items.size(); i++) {
            if (chatAdapter.items.get(i).wkMsg.clientMsgNO.equals(clientMsgNo)) return i;
        }
        return -1;
    }

    /** A tap on a message row closes the soft keyboard. */
    public void handleMessageClick() {
        hideSoftKeyboard();
    }

    /** Input stays open only while the current user is still a member of this group. */
    public void refreshMemberState() {
        if (channelType != 2) return;
        WKChannelMember self = WKIM.getInstance().getChannelMembersManager()
                .getMember(channelId, channelType, ChatConfig.getLoginUid());
        boolean member = self != null && self.isDeleted == 0;
        findViewById(R.id.editText).setEnabled(member);
        findViewById(R.id.sendBtn).setEnabled(member);
    }

    /** A personal chat's header says whether the other user is online. */
    public void setPersonalChannelInfo(WKChannel channel) {
        binding.titleBar.subtitleView.setText(channel.online == 1 ? R.string.chat_online : R.string.chat_offline);
    }
}
