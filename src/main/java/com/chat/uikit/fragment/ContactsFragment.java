package com.chat.uikit.fragment;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.txjdsk.tongxin.R;

import com.chat.uikit.search.SearchUserActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

import app.click.ChannelRefresher;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts page. Its header row opens the user search, from which friends are added.
 */
public class ContactsFragment extends Fragment {
    /** The contacts shown, one row each, by remark or else name. */
    public final List<WKChannel> contacts = new ArrayList<>();
    public BaseQuickAdapter<WKChannel, BaseViewHolder> adapter;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_list_layout, container, false);
        TextView headerTv = view.findViewById(R.id.headerTv);
        headerTv.setText(R.string.add_friend);
        headerTv.setVisibility(View.VISIBLE);
        headerTv.setOnClickListener(v -> handleClick(this));
        adapter = new BaseQuickAdapter<WKChannel, BaseViewHolder>(android.R.layout.simple_list_item_1, contacts) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, WKChannel item) {
                holder.setText(android.R.id.text1, !TextUtils.isEmpty(item.channelRemark) ? item.channelRemark : item.channelName);
            }
        };
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        WKIM.getInstance().getChannelManager().addOnRefreshChannelInfo("contacts", new ChannelRefresher(this, 5));
        return view;
    }

    @Override
    public void onDestroyView() {
        WKIM.getInstance().getChannelManager().removeRefreshChannelInfo("contacts");
        super.onDestroyView();
    }

    /** A contact's info changed: its row shows the new remark or name. */
    public void onContactChanged(WKChannel channel) {
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).channelID.equals(channel.channelID)) {
                adapter.setData(i, channel);
                return;
            }
        }
    }

    /** Opens the user search. */
    public static void handleClick(ContactsFragment fragment) {
        fragment.startActivity(new Intent(fragment.requireContext(), SearchUserActivity.class));
    }
}
