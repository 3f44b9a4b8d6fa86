package com.chat.uikit.search.remote;

import android.content.Context;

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
import com.chat.uikit.chat.ChatActivity;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;

/**
 * Searches all of the user's messages on the server.
 */
public class GlobalActivity extends WKBaseActivity {
    public ArrayAdapter<String> resultAdapter;

    @Override
    protected HasRootView getViewBinding() {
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

    /** A 200 result replaces the list with its messages; any other code shows msg. */
    public static void handleSearchResult(GlobalActivity activity, Short code, String msg, GlobalSearch result) {
        showMessages(activity, activity.resultAdapter, true, code, msg, result);
    }

    /**
     * The search screens' result handling: a 200 result adds its messages' display text to adapter
     * (after clearing it when replace is set); any other code shows msg.
     */
    public static void showMessages(Context context, ArrayAdapter<String> adapter, boolean replace, Short code,
                                    String msg, GlobalSearch result) {
        if (code == null || code != 200) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (replace) adapter.clear();
        if (result == null || result.messages == null) return;
        for (GlobalMessage message : result.messages) {
            WKMessageContent content = message.getMessageModel();
            adapter.add(content == null ? "" : content.getDisplayContent());
        }
    }

    /** A tapped result opens the conversation its message belongs to. */
    public static void onResultItemClick(GlobalActivity activity, com.chad.library.adapter.base.i_2 adapter, View view, int position) {
        GlobalMessage message = (GlobalMessage) adapter.b.get(position);
        if (message == null) return;
        ChatActivity.open(activity, message.getChannel().getChannel_id(), message.getChannel().getChannel_type());
    }
}
