/*
 * Searches one channel's messages on the server, page by page. getViewBinding reads the channel
 * from the extras. initView sets up the result list through GlobalActivity helpers and, on each
 * search, resets page to 1 and calls loadData. loadData posts the query through SearchService and
 * routes the response through a SearchDispatcher. The page field is shared state: loadData sends
 * it, and handleSearchResult compares it with 1 to decide whether to replace or append results.
 */
package com.chat.uikit.chat.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.HasRootView;
import app.chat.forward.ActionDispatcher;
import app.search.SearchDispatcher;

import cn.txjdsk.tongxin.R;

import chat.adapter.ContactListAdapter;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.base.WKBaseModel;
import com.chat.base.entity.GlobalSearch;
import com.chat.uikit.search.remote.GlobalActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Searches the messages of the channel in the extras "channelId" and "channelType", one page at a
 * time.
 */
public class MessageRecordActivity extends WKBaseActivity {
    public String channelId;
    public byte channelType;
    public int page = 1;
    public ContactListAdapter resultAdapter;

    @Override
    protected HasRootView getViewBinding() {
        channelId = getIntent().getStringExtra("channelId");
        // The channel type defaults to 1 when the extra is missing.
        channelType = getIntent().getByteExtra("channelType", (byte) 1);
        View view = getLayoutInflater().inflate(R.layout.act_uikit_recycler_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.search_chat_records);
    }

    @Override
    protected void initView() {
        resultAdapter = GlobalActivity.messageAdapter(this, (RecyclerView) findViewById(R.id.recyclerView));
        // Taps on results are handled by GlobalActivity, which gets this screen and the adapter.
        resultAdapter.setOnItemClickListener((a, view, position) -> GlobalActivity.onResultItemClick(this, resultAdapter, view, position));
        GlobalActivity.onSearch(findViewById(R.id.searchEt), keyword -> {
            // A new search starts again from page 1, so its results replace the previous ones
            // instead of being appended.
            page = 1;
            loadData();
        });
    }

    /**
     * A 200 result adds its messages to the list (page 1 replaces it); any other code shows msg.
     */
    public static void handleSearchResult(MessageRecordActivity activity, Short code, String msg, GlobalSearch result) {
        // The activity is passed in explicitly. The replace-or-append choice is read from its page
        // at the moment the result arrives.
        GlobalActivity.showMessages(activity, activity.resultAdapter, activity.page == 1, code, msg, result);
    }

    /** Asks the server for page `page` (20 a page) of this channel's messages holding the search text. */
    public void loadData() {
        Map<String, Object> query = new HashMap<>();
        query.put("channel_id", channelId);
        query.put("channel_type", channelType);
        // The keyword is read from the search field when the request is built, not taken from the
        // callback's argument.
        query.put("keyword", ((EditText) findViewById(R.id.searchEt)).getText().toString());
        query.put("page", page);
        query.put("limit", 20);
        // The request goes through WKBaseModel. Its response goes to an ActionDispatcher that
        // wraps a SearchDispatcher bound to this screen.
        new WKBaseModel().request(WKBaseModel.createService(SearchService.class).search(query), new ActionDispatcher(new SearchDispatcher(this, 4), 4));
    }
}
