package com.chat.uikit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.txjdsk.tongxin.R;

import com.chat.uikit.enity.ChatConversationMsg;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKUIConversationMsg;
import com.lorvevan.wukongim.db.ActionRunnable;
import com.lorvevan.wukongim.interfaces.IAllConversations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conversation list: pinned conversations first, then the newest first.
 */
public class ChatFragment extends Fragment {
    public final ConversationAdapter conversationAdapter = new ConversationAdapter();
    /** Set when a channel's info changed in a listed conversation. */
    public boolean channelRefreshed;
    public TextView emptyTv;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_list_layout, container, false);
        emptyTv = view.findViewById(R.id.emptyTv);
        emptyTv.setText(R.string.no_conversations);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(conversationAdapter);
        new ActionRunnable((IAllConversations) conversations -> {
            conversationAdapter.items.clear();
            for (WKUIConversationMsg msg : conversations) {
                ChatConversationMsg row = new ChatConversationMsg(msg);
                WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(msg.channelID, msg.channelType);
                row.isTop = channel == null ? 0 : channel.top;
                conversationAdapter.items.add(row);
            }
            sortConversations(conversationAdapter.items);
        }, 2).run();
        onConversationsChanged();
        return view;
    }

    /** The row of the channel's conversation, or -1 when it is not listed. */
    public int indexOfConversation(String channelID, byte channelType) {
        for (int i = 0; i < conversationAdapter.items.size(); i++) {
            WKUIConversationMsg msg = conversationAdapter.items.get(i).uiConversationMsg;
            if (msg.channelType == channelType && TextUtils.equals(msg.channelID, channelID)) return i;
        }
        return -1;
    }

    /** Puts pinned conversations first, each part newest first, and redraws the list. */
    public void sortConversations(List<ChatConversationMsg> items) {
        Collections.sort(items, (a, b) -> a.isTop != b.isTop ? Integer.compare(b.isTop, a.isTop)
                : Long.compare(b.uiConversationMsg.lastMsgTimestamp, a.uiConversationMsg.lastMsgTimestamp));
        conversationAdapter.notifyDataSetChanged();
    }

    public void notifyConversation(int index, ChatConversationMsg msg) {
        conversationAdapter.notifyItemChanged(index, msg);
    }

    /** Shows the empty text while no conversation is listed. */
    public void onConversationsChanged() {
        if (emptyTv != null) emptyTv.setVisibility(conversationAdapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** One row a conversation: the channel's remark or name (its id when unknown) and the unread count. */
    public static class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<ChatConversationMsg> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            int pad = Math.round(15 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WKUIConversationMsg msg = items.get(position).uiConversationMsg;
            WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(msg.channelID, msg.channelType);
            String name = msg.channelID;
            if (channel != null && !TextUtils.isEmpty(channel.channelRemark)) name = channel.channelRemark;
            else if (channel != null && !TextUtils.isEmpty(channel.channelName)) name = channel.channelName;
            ((TextView) holder.itemView).setText(msg.unreadCount > 0 ? name + " (" + msg.unreadCount + ")" : name);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
