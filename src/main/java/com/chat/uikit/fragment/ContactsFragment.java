package com.chat.uikit.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.txjdsk.tongxin.R;

import com.chat.base.ui.components.AvatarView;
import com.chat.base.ui.components.CommonLoadingView;
import com.chat.uikit.group.SavedGroupsActivity;
import com.chat.uikit.search.MailListActivity;
import com.chat.uikit.search.SearchUserActivity;
import com.chat.uikit.user.UserDetailActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.entity.WKChannel;

import app.click.ChannelRefresher;
import app.click.ClickListener;
import app.ui.decoration.StickyHeaderDecoration;
import app.uikit.UiKitAction;
import event.EventDispatcher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The contacts page: the user search, the phone contacts and a new group chat on top, then the
 * friends by section letter (each letter row, view type 1, sticks while its section scrolls). A
 * friend's row shows the friend's avatar and name, and opens the friend's details.
 */
public class ContactsFragment extends Fragment {
    /** The rows shown: a section letter (a String) before the friends (WKChannel) it heads. */
    public final List<Object> rows = new ArrayList<>();
    public BaseQuickAdapter<Object, BaseViewHolder> adapter;
    public CommonLoadingView loadingView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_contacts_layout, container, false);
        // ClickListener's default branch (any kind it does not name) opens the user search.
        view.findViewById(R.id.searchUserTv).setOnClickListener(new ClickListener(this, 21));
        view.findViewById(R.id.mailListTv).setOnClickListener(v -> startActivity(new Intent(requireContext(), MailListActivity.class)));
        view.findViewById(R.id.groupChatTv).setOnClickListener(v -> new UiKitAction(18).onClick());
        view.findViewById(R.id.savedGroupsTv).setOnClickListener(v -> startActivity(new Intent(requireContext(), SavedGroupsActivity.class)));
        loadingView = view.findViewById(R.id.loadingView);
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_contact_layout, rows) {
            @Override
            protected int getDefItemViewType(int position) {
                return rows.get(position) instanceof String ? 1 : 0;
            }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, Object item) {
                holder.itemView.setBackgroundResource(item instanceof String ? R.color.section_bg : android.R.color.transparent);
                holder.setText(android.R.id.text1, item instanceof String ? (String) item : nameOf((WKChannel) item));
                // A friend's row shows the friend's avatar (its cache key from the stored channel); a letter's row none.
                holder.setGone(R.id.avatarView, item instanceof String);
                if (item instanceof WKChannel) ((AvatarView) holder.getView(R.id.avatarView)).showAvatar((WKChannel) item, false);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            if (rows.get(position) instanceof WKChannel) {
                startActivity(new Intent(requireContext(), UserDetailActivity.class).putExtra("uid", ((WKChannel) rows.get(position)).channelID));
            }
        });
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        list.addItemDecoration(new StickyHeaderDecoration());
        WKIM.getInstance().getChannelManager().addOnRefreshChannelInfo("contacts", new ChannelRefresher(this, 5));
        EventDispatcher.instance.register("refresh_contacts", param -> {
            loadContacts();
            return null;
        });
        loadContacts();
        return view;
    }

    @Override
    public void onDestroyView() {
        WKIM.getInstance().getChannelManager().removeRefreshChannelInfo("contacts");
        EventDispatcher.instance.unregister("refresh_contacts");
        super.onDestroyView();
    }

    private static String nameOf(WKChannel channel) {
        return !TextUtils.isEmpty(channel.channelRemark) ? channel.channelRemark : channel.channelName;
    }

    /** The section of a name: its first letter, or "#" when it does not start with one. */
    private static String letterOf(WKChannel channel) {
        String name = nameOf(channel);
        char first = TextUtils.isEmpty(name) ? '#' : Character.toUpperCase(name.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /** Reads the friends from the IM store off the main thread, showing the loading view meanwhile. */
    public void loadContacts() {
        loadingView.setVisibility(View.VISIBLE);
        Observable.fromCallable(ContactsFragment::readFriends).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::showContacts);
    }

    /** The stored personal channels that the user follows, by section letter and then by name. */
    public static List<WKChannel> readFriends() {
        List<WKChannel> friends = new ArrayList<>();
        try (Cursor cursor = WKDBHelper.db().query("channel", new String[]{"channel_id"},
                "channel_type=? AND follow=? AND (is_deleted IS NULL OR is_deleted=?)", new String[]{"1", "1", "0"}, null, null, null)) {
            while (cursor.moveToNext()) {
                friends.add(WKIM.getInstance().getChannelManager().getChannel(cursor.getString(0), (byte) 1));
            }
        }
        Collections.sort(friends, (a, b) -> {
            String letterA = letterOf(a);
            String letterB = letterOf(b);
            if (!letterA.equals(letterB)) return letterA.equals("#") ? 1 : letterB.equals("#") ? -1 : letterA.compareTo(letterB);
            return String.valueOf(nameOf(a)).toLowerCase(Locale.ROOT).compareTo(String.valueOf(nameOf(b)).toLowerCase(Locale.ROOT));
        });
        return friends;
    }

    private void showContacts(List<WKChannel> friends) {
        rows.clear();
        for (WKChannel friend : friends) {
            if (rows.isEmpty() || !letterOf(friend).equals(letterOf((WKChannel) rows.get(rows.size() - 1)))) rows.add(letterOf(friend));
            rows.add(friend);
        }
        adapter.notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
    }

    /** A contact's info changed: its row shows the new remark or name; a friend not listed yet is added. */
    public void onContactChanged(WKChannel channel) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof WKChannel && ((WKChannel) rows.get(i)).channelID.equals(channel.channelID)) {
                adapter.setData(i, channel);
                return;
            }
        }
        if (channel.channelType == 1 && channel.follow == 1) loadContacts();
    }

    /** Opens the user search. */
    public static void handleClick(ContactsFragment fragment) {
        fragment.startActivity(new Intent(fragment.requireContext(), SearchUserActivity.class));
    }
}
