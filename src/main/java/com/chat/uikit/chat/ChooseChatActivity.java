/*
 * Builds the list of conversations to pick from and hands the picked channels back. chatList is
 * the shared state: the adapter renders it directly, the CallbackHandler updates its selection on
 * each tap, and the sure button reads it. initView fills chatList from the conversations passed to
 * the ActionRunnable callback, then refreshes the adapter. getViewBinding must run first so that
 * sureButton exists when initListener attaches its click handler.
 */
package com.chat.uikit.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.HasRootView;
import app.chat.callback.CallbackHandler;
import app.chat.forward.ActionDispatcher;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import forward.ChooseChatItem;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKUIConversationMsg;
import com.lorvevan.wukongim.db.ActionRunnable;
import com.lorvevan.wukongim.interfaces.IAllConversations;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the conversations to forward content to. The extra "isChoose" marks a pick for another
 * screen's pending content.
 */
public class ChooseChatActivity extends WKBaseActivity {
    /**
     * Read from the intent's extra and false when that extra is absent.
     */
    public boolean isChoose;
    /** The rows that can be picked; at most nine are picked at once. */
    public final List<Object> chatList = new ArrayList<>();
    /** Confirms the pick; shown while something is picked. */
    public Button sureButton;

    @Override
    protected HasRootView getViewBinding() {
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        View view = getLayoutInflater().inflate(R.layout.act_choose_chat_layout, null, false);
        // Found here, on the freshly inflated view, so that initListener can attach its handler.
        sureButton = view.findViewById(R.id.sureButton);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.choose_chat);
    }

    @Override
    protected void initView() {
        // The adapter is backed by chatList itself, so rows added later appear after
        // notifyDataSetChanged.
        com.chad.library.adapter.base.BaseQuickAdapter<Object, BaseViewHolder> adapter =
                new com.chad.library.adapter.base.BaseQuickAdapter<Object, BaseViewHolder>(android.R.layout.simple_list_item_multiple_choice, chatList) {
                    @Override
                    protected void convert(BaseViewHolder holder, Object row) {
                        ChooseChatItem item = (ChooseChatItem) row;
                        CheckedTextView text = holder.getView(android.R.id.text1);
                        // A missing or empty channel name shows the channel ID instead.
                        text.setText(!TextUtils.isEmpty(item.channel.channelName) ? item.channel.channelName : item.channel.channelID);
                        // The check mark comes from item.selected, so a recycled row shows the
                        // current selection.
                        text.setChecked(item.selected);
                    }
                };
        RecyclerView list = findViewById(R.id.listView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // A tap picks or unpicks a chat, at most nine; the button counts the picked ones.
        CallbackHandler picker = new CallbackHandler(this, 6);
        // Each tap goes to the picker together with the adapter and the tapped position.
        adapter.setOnItemClickListener((a, v, position) -> picker.onItemClick(adapter, v, position));
        new ActionRunnable((IAllConversations) conversations -> {
            for (WKUIConversationMsg msg : conversations) {
                // Each conversation's channel is looked up by both its ID and its type.
                WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(msg.channelID, msg.channelType);
                // When the lookup finds nothing, a bare channel is built from the ID and type, so
                // no row holds a null channel. Such a row shows its ID.
                chatList.add(new ChooseChatItem(channel != null ? channel : new WKChannel(msg.channelID, msg.channelType)));
            }
            // The refresh runs once, after every conversation has been added.
            adapter.notifyDataSetChanged();
        }, 2).run();
    }

    @Override
    protected void initListener() {
        // The picked chats go to the screen that waits for them, then this screen closes.
        sureButton.setOnClickListener(v -> {
            // Picked channels are collected in list order. An empty selection still passes an
            // empty list on.
            ArrayList<WKChannel> picked = new ArrayList<>();
            for (Object row : chatList) {
                if (((ChooseChatItem) row).selected) picked.add(((ChooseChatItem) row).channel);
            }
            new ActionDispatcher(this, 0).onChooseResult(picked);
        });
    }
}
