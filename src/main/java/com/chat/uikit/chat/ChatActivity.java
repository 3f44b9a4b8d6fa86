package com.chat.uikit.chat;

import chat.ChatContext;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.entity.WKReply;
import com.lorvevan.wukongim.entity.WKSendOptions;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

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
    public ArrayAdapter<String> sentAdapter;
    private WKChannel channel;
    /** The message the next sent content replies to; cleared once sent. */
    public WKMsg replyMessage;

    @Override
    protected HasRootView getViewBinding() {
        channelId = getIntent().getStringExtra("channelId");
        channelType = getIntent().getByteExtra("channelType", (byte) 1);
        groupType = getIntent().getIntExtra("groupType", 0);
        View view = getLayoutInflater().inflate(R.layout.act_chat_view_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        this.titleTv = titleTv;
    }

    @Override
    protected void initView() {
        sentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.listView)).setAdapter(sentAdapter);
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
        sentAdapter.add(content.getDisplayContent());
    }

    public void setReplyMessage(WKMsg msg) {
        this.replyMessage = msg;
    }

    /** Scrolls the list to the row of the message with this client number, if it is shown. */
    public void locateMessage(String clientMsgNo) {
        WKMsg msg = WKIM.getInstance().getMsgManager().getWithClientMsgNO(clientMsgNo);
        if (msg == null || msg.baseContentMsgModel == null) return;
        int position = sentAdapter.getPosition(msg.baseContentMsgModel.getDisplayContent());
        if (position >= 0) ((ListView) findViewById(R.id.listView)).setSelection(position);
    }
}
