package com.chat.uikit.search.remote;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.HasRootView;
import app.chat.callback.CallbackHandler;
import app.chat.forward.ShowChatEvent;
import app.chat.forward.ActionDispatcher;
import app.search.ChannelRowItem;
import app.popup.TextCallback;
import app.search.SearchDispatcher;
import app.ui.binding.SearchRecyclerBinding;

import cn.txjdsk.tongxin.R;

import chat.adapter.ContactListAdapter;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.base.WKBaseModel;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.GlobalMessage;
import com.chat.base.entity.GlobalSearch;
import com.chat.uikit.chat.search.SearchService;
import com.chat.uikit.search.SearchMsgResultActivity;
import com.lorvevan.wukongim.WKIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.EventDispatcher;

/**
 * Searches all of the user's messages on the server.
 */
public class GlobalActivity extends WKBaseActivity {
    public ContactListAdapter resultAdapter;
    private SearchRecyclerBinding binding;

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_uikit_recycler_layout, null, false);
        binding = new SearchRecyclerBinding((LinearLayout) view, view.findViewById(R.id.recyclerView), view.findViewById(R.id.searchEt));
        return binding;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.search_chat_records);
    }

    @Override
    protected void initView() {
        resultAdapter = messageAdapter(this, binding.listView);
        resultAdapter.addItemType(3, R.layout.item_global_search_key_layout);
        CallbackHandler rowClick = new CallbackHandler(this, 8);
        resultAdapter.setOnItemClickListener((a, view, position) -> rowClick.onItemClick(resultAdapter, view, position));
        onSearch(binding.searchInput, keyword -> {
            Map<String, Object> query = new HashMap<>();
            query.put("keyword", keyword);
            query.put("page", 1);
            query.put("limit", 20);
            new WKBaseModel().request(WKBaseModel.createService(SearchService.class).search(query), new ActionDispatcher(new SearchDispatcher(this, 0), 4));
        });
    }

    /** The search screens' list of found messages: ContactListAdapter's message rows in recyclerView. */
    public static ContactListAdapter messageAdapter(WKBaseActivity activity, RecyclerView recyclerView) {
        ContactListAdapter adapter = new ContactListAdapter(2, new ArrayList<>());
        adapter.addItemType(2, R.layout.item_global_message_layout);
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /** Runs search with the trimmed text when the keyboard's search key is pressed on a non-empty box. */
    public static void onSearch(EditText searchEt, TextCallback search) {
        searchEt.setVisibility(View.VISIBLE);
        searchEt.setSingleLine();
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            String keyword = v.getText().toString().trim();
            if (actionId != EditorInfo.IME_ACTION_SEARCH || keyword.isEmpty()) return false;
            search.onText(keyword);
            return true;
        });
    }

    /**
     * A 200 result replaces the list with its messages, headed by the keyword's row (which lists the
     * conversations they are in) when there are any; any other code shows msg.
     */
    public static void handleSearchResult(GlobalActivity activity, Short code, String msg, GlobalSearch result) {
        showMessages(activity, activity.resultAdapter, true, code, msg, result);
        if (activity.resultAdapter.getData().isEmpty()) return;
        ChannelRowItem keywordRow = new ChannelRowItem();
        keywordRow.itemType = 3;
        keywordRow.text = activity.binding.searchInput.getText().toString().trim();
        activity.resultAdapter.addData(0, keywordRow);
    }

    /**
     * The search screens' result handling: a 200 result adds a row for each message to adapter
     * (after clearing it when replace is set); any other code shows msg.
     */
    public static void showMessages(Context context, ContactListAdapter adapter, boolean replace, Short code,
                                    String msg, GlobalSearch result) {
        if (code == null || code != 200) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        List<Object> rows = new ArrayList<>(replace ? new ArrayList<>() : adapter.getData());
        if (result != null && result.messages != null) {
            for (GlobalMessage message : result.messages) {
                ChannelRowItem row = new ChannelRowItem();
                row.itemType = 2;
                row.channel = message.getChannel();
                row.message = message;
                rows.add(row);
            }
        }
        adapter.setList(rows);
    }

    /**
     * A tapped result (here or in a chat's record search) opens the conversation its message belongs to at
     * that message; a message received in a personal chat (whose channel is the user's own uid) opens its sender's chat.
     * The keyword's row opens the conversations whose messages hold it.
     */
    public static void onResultItemClick(ComponentActivity activity, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        ChannelRowItem row = (ChannelRowItem) adapter.getData().get(position);
        if (row != null && row.itemType == 3) {
            activity.startActivity(new Intent(activity, SearchMsgResultActivity.class).putExtra("keyword", row.text));
            return;
        }
        if (row == null || row.message == null) return;
        byte channelType = row.message.getChannel().getChannel_type();
        String channelId = channelType == 1 && row.message.getChannel().getChannel_id().equals(ChatConfig.getLoginUid())
                ? row.message.getFrom_uid() : row.message.getChannel().getChannel_id();
        long order = WKIM.getInstance().getMsgManager().getMessageOrderSeq(row.message.getMessage_seq(), channelId, channelType);
        EventDispatcher.instance.dispatch(new ShowChatEvent(activity, channelId, channelType, order, false), "chat_show_chat_view");
    }
}
