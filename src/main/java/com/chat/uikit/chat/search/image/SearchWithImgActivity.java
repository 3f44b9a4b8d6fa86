package com.chat.uikit.chat.search.image;

import android.view.View;
import android.widget.TextView;

import app.binding.base.HasRootView;
import app.chat.forward.MessageBuilder;
import app.chat.ui2.SearchResultItem;
import event.EventDispatcher;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.entity.GlobalMessage;
import com.chat.base.entity.GlobalSearch;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;
import com.chat.uikit.chat.ChatActivity;
import com.chat.base.base.WKBaseModel;
import com.chat.uikit.chat.search.SearchService;

import java.util.HashMap;
import java.util.Map;

import requests.RequestResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The images sent in the channel of the extras "channelId" and "channelType", one page at a time.
 */
public class SearchWithImgActivity extends WKBaseActivity {
    /** Read by the screen's listeners; nothing depends on its value. */
    public static final int STABLE_FLAGS = 0;
    public String channelId;
    public byte channelType;
    public int page = 1;
    public final List<GlobalMessage> images = new ArrayList<>();
    /** The grid of the found images and their date headers. */
    public com.chad.library.adapter.base.a adapter;

    @Override
    protected HasRootView getViewBinding() {
        channelId = getIntent().getStringExtra("channelId");
        channelType = getIntent().getByteExtra("channelType", (byte) 1);
        View view = getLayoutInflater().inflate(R.layout.act_uikit_list_layout, null, false);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.search_img);
    }

    /** Adds the found messages to the images (page 1 replaces them). */
    public static void handleSearchResult(SearchWithImgActivity activity, GlobalSearch result) {
        if (activity.page == 1) activity.images.clear();
        if (result != null && result.messages != null) activity.images.addAll(result.messages);
    }

    /** Forwards the image's message: the chat picker opens with it. */
    public void forwardItem(SearchResultItem item) {
        WKMessageContent content = item.message.getMessageModel();
        if (content == null) return;
        EventDispatcher.instance.dispatch(new MessageBuilder(null, content), "chat_show_choose_chat");
    }

    /** Opens the conversation the message belongs to. */
    public void showInChat(GlobalMessage message) {
        ChatActivity.open(this, message.getChannel().getChannel_id(), message.getChannel().getChannel_type());
    }

    /** Requests page page of the channel's image messages (content type 2). */
    public void loadData() {
        Map<String, Object> query = new HashMap<>();
        query.put("channel_id", channelId);
        query.put("channel_type", channelType);
        query.put("keyword", "");
        query.put("content_type", new int[]{2});
        query.put("page", page);
        query.put("limit", 20);
        new WKBaseModel().request(WKBaseModel.createService(SearchService.class).search(query), new RequestResultListener() {
            @Override
            public void onSuccess(Object result) {
                handleSearchResult(SearchWithImgActivity.this, (GlobalSearch) result);
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
