/*
 * Lists the messages that one user sent in a group channel (channel type 2), one text row each,
 * fetched from SearchService twenty at a time. getViewBinding reads the group and user ids from
 * the intent extras and reuses the member-picker layout with its search box hidden. initView
 * builds a single-type adapter showing each message's display text and time, then asks for page 1.
 * handleSearchResult always ends the load-more state, shows msg unless the code is 200, and
 * otherwise replaces the rows or appends to them depending on page. loadData sends whatever page
 * holds at the moment it is called.
 */
package com.chat.uikit.chat.search.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.base.HasRootView;
import app.chat.forward.ActionDispatcher;
import app.chat.menu.MessageHandler;
import app.chat.ui.MultiCallbackHandler;
import app.search.SearchDispatcher;
import app.ui.binding.SearchListBinding;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.entity.GlobalMessage;
import com.chat.base.entity.GlobalSearch;
import com.chat.uikit.search.remote.GlobalActivity;
import com.chat.base.base.WKBaseModel;
import com.chat.uikit.chat.search.SearchService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages one member (extra "fromUID") sent in a group (extra "channelID"), one page at a
 * time.
 */
public class SearchWithMemberActivity extends WKBaseActivity {
    /** Read by the screen's listeners; nothing depends on its value. */
    public static final int STABLE_FLAGS = 0;
    public String channelId;
    public String fromUID;
    public int page = 1;
    /** The found messages, each shown with its text and time. */
    public com.chad.library.adapter.base.MultiLayoutAdapter<GlobalMessage> resultAdapter;
    private SearchListBinding binding;

    @Override
    protected HasRootView getViewBinding() {
        // The group id is read from the extra "channelID", spelled with capital "ID", unlike the
        // image search's "channelId".
        channelId = getIntent().getStringExtra("channelID");
        fromUID = getIntent().getStringExtra("fromUID");
        View view = getLayoutInflater().inflate(R.layout.act_member_picker_layout, null, false);
        view.findViewById(R.id.searchEt).setVisibility(View.GONE);
        binding = new SearchListBinding((LinearLayout) view, view.findViewById(R.id.recyclerView), view.findViewById(R.id.refreshLayout), view.findViewById(R.id.searchEt));
        return binding;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.search_chat_records);
    }

    @Override
    protected void initView() {
        resultAdapter = new com.chad.library.adapter.base.MultiLayoutAdapter<GlobalMessage>(new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, GlobalMessage item) {
                // A message without a content model shows an empty line.
                holder.setText(R.id.nameTv, item.getMessageModel() == null ? "" : item.getMessageModel().getDisplayContent());
                // The timestamp is in seconds and is multiplied to milliseconds before formatting.
                holder.setText(R.id.timeTv, app.popup.WeekdayNames.weekdays.formatTime(item.getTimestamp() * 1000));
            }
        };
        // Only view type 0 is registered, so every row uses the global-message layout.
        resultAdapter.addItemType(0, R.layout.item_global_message_layout);
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.listView.setAdapter(resultAdapter);
        MultiCallbackHandler rowClick = new MultiCallbackHandler(this);
        // Row taps go to MultiCallbackHandler.onItemSelected with the adapter, view and position;
        // the image grid calls onItemClick instead.
        resultAdapter.setOnItemClickListener((a, view, position) -> rowClick.onItemSelected(resultAdapter, view, position));
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new MessageHandler(this, 16));
        loadData();
    }

    /**
     * A 200 result adds its messages to the list (page 1 replaces it); any other code shows msg.
     */
    public static void handleSearchResult(SearchWithMemberActivity activity, Short code, String msg, GlobalSearch result) {
        // Load-more is finished before the code check, so the indicator also stops on a failed
        // search.
        activity.binding.refreshLayout.finishLoadMore();
        // A null code counts as a failure; any other value is unboxed and compared with 200.
        if (code == null || code != 200) {
            activity.showToast(msg);
            return;
        }
        // Page 1 starts from an empty list; later pages copy the shown rows first. For example,
        // page 2 with 20 rows shown and 20 returned gives 40 rows.
        List<GlobalMessage> rows = new ArrayList<>(activity.page == 1 ? new ArrayList<>() : activity.resultAdapter.getData());
        if (result != null && result.messages != null) rows.addAll(result.messages);
        activity.resultAdapter.setList(rows);
    }

    /** Requests page page of the messages fromUID sent in the group. */
    public void loadData() {
        Map<String, Object> query = new HashMap<>();
        query.put("channel_id", channelId);
        // The channel type is fixed to 2, the group type, whatever channel was opened.
        query.put("channel_type", 2);
        query.put("from_uid", fromUID);
        query.put("keyword", "");
        query.put("page", page);
        query.put("limit", 20);
        new WKBaseModel().request(WKBaseModel.createService(SearchService.class).search(query), new ActionDispatcher(new SearchDispatcher(this, 6), 4));
    }
}
