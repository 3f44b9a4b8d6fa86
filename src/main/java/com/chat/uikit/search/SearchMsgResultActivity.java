/*
 * Lists the conversations whose messages match a keyword, one row each, by asking the server's
 * message search one page at a time. initView reads and trims the keyword, builds the list and its
 * empty view, and starts at page 1. load's success callback adds a row for each conversation not
 * yet in listed, then asks for the next page when this one came back full. listed lasts across all
 * pages, so a conversation whose matches span several pages still gets one row.
 */
package com.chat.uikit.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.base.HasRootView;
import app.chat.callback.CallbackHandler;
import app.search.ChannelRowItem;
import app.ui.binding.ActCommonListBinding;

import cn.txjdsk.tongxin.R;

import chat.adapter.ContactListAdapter;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.base.WKBaseModel;
import com.chat.base.entity.GlobalMessage;
import com.chat.base.entity.GlobalSearch;
import com.chat.uikit.chat.search.SearchService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import requests.RequestResultListener;

/**
 * The conversations whose messages matched a search: one row a conversation (ContactListAdapter's channel
 * row) for the keyword in the extra "keyword"; a tapped row opens that chat. An empty keyword finds nothing.
 */
public class SearchMsgResultActivity extends WKBaseActivity {
    /**
     * Page size. Only a page of exactly this many messages leads to a further request, so a last
     * page of exactly 100 costs one more request, which returns fewer.
     */
    private static final int LIMIT = 100;
    public String keyword;
    public ContactListAdapter adapter;
    /** "type/id" of the conversations listed so far. */
    private final Set<String> listed = new HashSet<>();

    @Override
    protected HasRootView getViewBinding() {
        return ActCommonListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.search_chat_records);
    }

    @Override
    protected void initView() {
        String extra = getIntent().getStringExtra("keyword");
        // A missing extra becomes empty, and an empty keyword shows the empty view and sends no
        // request.
        keyword = extra == null ? "" : extra.trim();
        ActCommonListBinding binding = (ActCommonListBinding) wkVBinding;
        adapter = new ContactListAdapter(2, new ArrayList<>());
        // load builds its rows with itemType 1, so this registration sets the layout they render
        // with.
        adapter.addItemType(1, R.layout.item_global_message_layout);
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.listView.setAdapter(adapter);
        CallbackHandler rowClick = new CallbackHandler(this, 5);
        adapter.setOnItemClickListener((a, view, position) -> rowClick.onItemClick(adapter, view, position));
        binding.emptyView.setText(R.string.no_conversations);
        // With a keyword the empty view starts hidden; the first page's answer decides whether it
        // shows.
        binding.emptyView.setVisibility(keyword.isEmpty() ? View.VISIBLE : View.GONE);
        if (!keyword.isEmpty()) load(1);
    }

    /** Asks the server for page `page` of the messages holding the keyword: each new conversation adds its row, a full page asks for the next. */
    private void load(int page) {
        Map<String, Object> query = new HashMap<>();
        query.put("keyword", keyword);
        query.put("page", page);
        query.put("limit", LIMIT);
        new WKBaseModel().request(WKBaseModel.createService(SearchService.class).search(query), new RequestResultListener() {
            @Override
            public void onSuccess(Object result) {
                GlobalSearch search = (GlobalSearch) result;
                int count = search.messages == null ? 0 : search.messages.size();
                for (int i = 0; i < count; i++) {
                    GlobalMessage.GlobalChannel channel = search.messages.get(i).getChannel();
                    // Set.add returns false for a key already present, so that message is skipped.
                    // The key joins type and id, so the same id under two channel types gives two
                    // rows; type 1 with id "a" gives "1/a".
                    if (!listed.add(channel.getChannel_type() + "/" + channel.getChannel_id())) continue;
                    ChannelRowItem row = new ChannelRowItem();
                    row.itemType = 1;
                    row.channel = channel;
                    adapter.addData(row);
                }
                // Example: page 1 returns 100 messages, so page 2 is asked for; page 2 returns 37,
                // so paging stops. Each request starts only after the previous answer arrives.
                if (count == LIMIT) load(page + 1);
                ((ActCommonListBinding) wkVBinding).emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure ends the paging at this page; rows already added stay in the list.
                showToast(msg);
            }
        });
    }
}
