package com.chat.uikit.chat.search;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.entity.GlobalMessage;
import com.chat.base.entity.GlobalSearch;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;

/**
 * Searches the messages of the channel in the extras "channelId" and "channelType", one page at a
 * time.
 */
public class MessageRecordActivity extends WKBaseActivity {
    public String channelId;
    public byte channelType;
    public int page = 1;
    public ArrayAdapter<String> resultAdapter;

    @Override
    protected HasRootView getViewBinding() {
        channelId = getIntent().getStringExtra("channelId");
        channelType = getIntent().getByteExtra("channelType", (byte) 1);
        View view = getLayoutInflater().inflate(R.layout.act_uikit_list_layout, null, false);
        view.findViewById(R.id.searchEt).setVisibility(View.VISIBLE);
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
    public static void handleSearchResult(MessageRecordActivity activity, Short code, String msg, GlobalSearch result) {
        if (code == null || code != 200) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.page == 1) activity.resultAdapter.clear();
        if (result == null || result.messages == null) return;
        for (GlobalMessage message : result.messages) {
            WKMessageContent content = message.getMessageModel();
            activity.resultAdapter.add(content == null ? "" : content.getDisplayContent());
        }
    }
}
