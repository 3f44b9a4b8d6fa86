package com.chat.uikit.chat.search.member;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.entity.GlobalSearch;
import com.chat.uikit.search.remote.GlobalActivity;
import com.chat.base.base.WKBaseModel;
import com.chat.uikit.chat.search.SearchService;

import java.util.HashMap;
import java.util.Map;

import requests.RequestResultListener;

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
    public ArrayAdapter<String> resultAdapter;

    @Override
    protected HasRootView getViewBinding() {
        channelId = getIntent().getStringExtra("channelID");
        fromUID = getIntent().getStringExtra("fromUID");
        View view = getLayoutInflater().inflate(R.layout.act_uikit_list_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.search_chat_records);
    }

    @Override
    protected void initView() {
        resultAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.listView)).setAdapter(resultAdapter);
    }

    /**
     * A 200 result adds its messages to the list (page 1 replaces it); any other code shows msg.
     */
    public static void handleSearchResult(SearchWithMemberActivity activity, Short code, String msg, GlobalSearch result) {
        GlobalActivity.showMessages(activity, activity.resultAdapter, activity.page == 1, code, msg, result);
    }

    /** Requests page page of the messages fromUID sent in the group. */
    public void loadData() {
        Map<String, Object> query = new HashMap<>();
        query.put("channel_id", channelId);
        query.put("channel_type", 2);
        query.put("from_uid", fromUID);
        query.put("keyword", "");
        query.put("page", page);
        query.put("limit", 20);
        new WKBaseModel().request(WKBaseModel.createService(SearchService.class).search(query), new RequestResultListener() {
            @Override
            public void onSuccess(Object result) {
                handleSearchResult(SearchWithMemberActivity.this, (short) 200, "", (GlobalSearch) result);
            }

            @Override
            public void onFail(int code, String msg) {
                handleSearchResult(SearchWithMemberActivity.this, (short) code, msg, null);
            }
        });
    }
}
