/*
 * Builds the conversation list from the IM SDK's stored conversations, ordering pinned rows before
 * the rest and newer before older within each part. loadConversations clears and refills the
 * adapter's own item list, sorts it, which redraws, and then updates the empty text. It runs when
 * the view is created, on every resume, after a confirmed clear-all, and whenever the message
 * manager reports a refreshed message. The channel and message listeners are registered under the
 * key "chat_fragment" in onCreateView and removed under the same key in onDestroyView.
 * ConversationAdapter keeps a reference back to the fragment and passes it to each row's click
 * listener.
 */
package com.chat.uikit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.ui.MessageClickListener;
import app.click.ChannelRefresher;
import app.dispatch.ActionDispatcher;
import app.popup.PopupManagerHolder;
import app.popup.PopupManager;
import app.popup.WeekdayNames;
import app.ui.binding.ConversationItemBinding;
import app.ui.binding.EmptyListBinding;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import event.EventDispatcher;
import imaging.AvatarLoader;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.UrlConfig;
import com.chat.base.entity.PopupMenuItem;
import com.chat.uikit.enity.ChatConversationMsg;
import com.chat.uikit.search.remote.GlobalActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.entity.WKUIConversationMsg;
import com.lorvevan.wukongim.db.ActionRunnable;
import com.lorvevan.wukongim.interfaces.IAllConversations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conversation list: pinned conversations first, then the newest first. A tap on a row opens
 * its chat, "+" shows the chat menus and the clear text empties the list after a confirm.
 */
public class ChatFragment extends Fragment {
    public final ConversationAdapter conversationAdapter = new ConversationAdapter(this);
    /** Set when a channel's info changed in a listed conversation. */
    public boolean channelRefreshed;
    /**
     * emptyTv stays null until onCreateView runs, and onConversationsChanged checks for that.
     */
    public TextView emptyTv;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_chat_layout, container, false);
        EmptyListBinding binding = new EmptyListBinding((LinearLayout) view, view.findViewById(R.id.emptyTv), view.findViewById(R.id.recyclerView));
        emptyTv = binding.emptyView;
        emptyTv.setText(R.string.no_conversations);
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listView.setAdapter(conversationAdapter);
        view.findViewById(R.id.searchTv).setOnClickListener(v -> startActivity(new Intent(requireContext(), GlobalActivity.class)));
        view.findViewById(R.id.menuTv).setOnClickListener(v -> {
            ArrayList<PopupMenuItem> menus = new ArrayList<>();
            // Every object that a "chat_menus" listener returns is cast to PopupMenuItem, so each
            // listener must return that type.
            for (Object item : EventDispatcher.instance.collect(null, "chat_menus")) menus.add((PopupMenuItem) item);
            PopupManagerHolder.instance.showPopupMenu(v, menus);
        });
        // A single ActionDispatcher with code 3 serves every confirmation of the clear dialog.
        ActionDispatcher clearAll = new ActionDispatcher(3);
        view.findViewById(R.id.clearTv).setOnClickListener(v -> PopupManager.showConfirmDialog(requireContext(), "",
                getString(R.string.clear_all_conversations_confirm), true, "", "", 0, index -> {
                    clearAll.onClick(index);
                    // The list is loaded again right after the clear action, so the rows reflect
                    // what the store now holds.
                    loadConversations();
                }));
        // Channel info changes go to a ChannelRefresher with code 4.
        WKIM.getInstance().getChannelManager().addOnRefreshChannelInfo("chat_fragment", new ChannelRefresher(this, 4));
        // Any refreshed message reloads the whole list; the message and its end flag are not used.
        WKIM.getInstance().getMsgManager().addOnRefreshMsgListener("chat_fragment", (WKMsg msg, boolean isEnd) -> loadConversations());
        loadConversations();
        return view;
    }

    /** Back from a chat, the list shows what changed meanwhile (the read chat has nothing unread). */
    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        // Both listeners are removed under the key they were registered with, before the view is
        // torn down, so no callback reaches this fragment after its view is gone.
        WKIM.getInstance().getChannelManager().removeRefreshChannelInfo("chat_fragment");
        WKIM.getInstance().getMsgManager().removeRefreshMsgListener("chat_fragment");
        super.onDestroyView();
    }

    /** Lists the stored conversations again. */
    public void loadConversations() {
        new ActionRunnable((IAllConversations) conversations -> {
            // items is the adapter's data list, so clearing and refilling it changes what the
            // adapter shows.
            conversationAdapter.items.clear();
            for (WKUIConversationMsg msg : conversations) {
                ChatConversationMsg row = new ChatConversationMsg(msg);
                WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(msg.channelID, msg.channelType);
                // A conversation whose channel is not stored is treated as unpinned (isTop 0).
                row.isTop = channel == null ? 0 : channel.top;
                conversationAdapter.items.add(row);
            }
            sortConversations(conversationAdapter.items);
        }, 2).run();
        // The empty text is updated from the item count once the ActionRunnable with code 2 has
        // run.
        onConversationsChanged();
    }

    /** The row of the channel's conversation, or -1 when it is not listed. */
    public int indexOfConversation(String channelID, byte channelType) {
        for (int i = 0; i < conversationAdapter.items.size(); i++) {
            WKUIConversationMsg msg = conversationAdapter.items.get(i).uiConversationMsg;
            // Both the type and the id must match; TextUtils.equals also accepts null ids.
            if (msg.channelType == channelType && TextUtils.equals(msg.channelID, channelID)) return i;
        }
        return -1;
    }

    /** Puts pinned conversations first, each part newest first, and redraws the list. */
    public void sortConversations(List<ChatConversationMsg> items) {
        // A higher isTop sorts first; rows with equal isTop sort by lastMsgTimestamp, largest
        // first. For example, a pinned row older than an unpinned one still comes first.
        // Collections.sort is stable, so rows with equal keys keep their order.
        Collections.sort(items, (a, b) -> a.isTop != b.isTop ? Integer.compare(b.isTop, a.isTop)
                : Long.compare(b.uiConversationMsg.lastMsgTimestamp, a.uiConversationMsg.lastMsgTimestamp));
        conversationAdapter.notifyDataSetChanged();
    }

    public void notifyConversation(int index, ChatConversationMsg msg) {
        // The conversation is passed as the payload, so the payload overload of convert rebinds
        // the row; index must be a current position in items.
        conversationAdapter.notifyItemChanged(index, msg);
    }

    /** Shows the empty text while no conversation is listed. */
    public void onConversationsChanged() {
        if (emptyTv != null) emptyTv.setVisibility(conversationAdapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * One ConversationItemBinding row a conversation: the channel's avatar, its remark or name (its
     * id when unknown), the last message, its time and the unread count; a tap opens the chat.
     */
    public static class ConversationAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ChatConversationMsg, BaseViewHolder> {
        public final List<ChatConversationMsg> items;
        public final ChatFragment fragment;

        public ConversationAdapter(ChatFragment fragment) {
            super(R.layout.item_conversation_layout, new ArrayList<>());
            // items is the list returned by getData() at construction, the same list the adapter
            // draws from.
            this.items = getData();
            this.fragment = fragment;
        }

        @Override
        protected void convert(BaseViewHolder holder, ChatConversationMsg item) {
            ConversationItemBinding row = new ConversationItemBinding((LinearLayout) holder.itemView,
                    holder.getView(R.id.titleView), holder.getView(R.id.contentLayout),
                    (AppCompatImageView) holder.getView(R.id.avatarView), holder.getView(R.id.badgeLayout),
                    holder.getView(R.id.actionLayout), holder.getView(R.id.subtitleView));
            WKUIConversationMsg msg = item.uiConversationMsg;
            WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(msg.channelID, msg.channelType);
            // The title falls back from the remark to the channel name, and then to the raw
            // channel id.
            String name = msg.channelID;
            if (channel != null && !TextUtils.isEmpty(channel.channelRemark)) name = channel.channelRemark;
            else if (channel != null && !TextUtils.isEmpty(channel.channelName)) name = channel.channelName;
            row.titleView.setText(name);
            AvatarLoader.loadAvatar(holder.itemView.getContext(), UrlConfig.getAvatarUrl(msg.channelID, msg.channelType),
                    channel == null ? null : channel.avatarCacheKey, row.avatarView);
            // An empty client message number skips the lookup and leaves the subtitle blank.
            WKMsg last = TextUtils.isEmpty(msg.clientMsgNo) ? null : WKIM.getInstance().getMsgManager().getWithClientMsgNO(msg.clientMsgNo);
            row.subtitleView.setText(last == null || last.baseContentMsgModel == null ? "" : last.baseContentMsgModel.getDisplayContent());
            ((TextView) row.actionLayout.findViewById(R.id.timeTv)).setText(msg.lastMsgTimestamp > 0
                    ? WeekdayNames.weekdays.formatTime(msg.lastMsgTimestamp * 1000) : "");
            // The badge is hidden unless the unread count is above zero.
            row.badgeLayout.setVisibility(msg.unreadCount > 0 ? View.VISIBLE : View.GONE);
            ((TextView) row.badgeLayout.findViewById(R.id.unreadTv)).setText(String.valueOf(msg.unreadCount));
            // The row's index is found with indexOf at bind time, a linear scan of items, and
            // handed to the click listener with this adapter.
            row.contentLayout.setOnClickListener(new MessageClickListener(fragment, this, items.indexOf(item), row.contentLayout, 1));
        }

        /** A row notified with its conversation (a channel change) is bound again in full. */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, ChatConversationMsg item, @NonNull List<?> payloads) {
            convert(holder, item);
        }
    }
}
