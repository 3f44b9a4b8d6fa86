/*
 * Shows one channel's image messages (content type 2) in a four-column grid and fetches them from
 * SearchService twenty at a time. getViewBinding reads the channel from the intent extras and
 * reuses the member-picker layout with its search box hidden. initView builds the grid, wires
 * clicks and load-more, and asks for the first page. handleSearchResult merges a result into
 * images and rebuilds every grid row with month headers. The shared field page decides what
 * loadData requests and whether handleSearchResult replaces or appends, so it must hold the wanted
 * page before loadData runs.
 */
package com.chat.uikit.chat.search.image;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.base.HasRootView;
import app.chat.forward.MessageBuilder;
import app.chat.forward.ActionDispatcher;
import app.chat.menu.MessageHandler;
import app.chat.ui.MultiCallbackHandler;
import app.chat.ui.SearchImageAdapter;
import app.chat.ui.SearchResultItem;
import app.search.SearchDispatcher;
import app.ui.binding.SearchListBinding;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
    public com.chad.library.adapter.base.MultiLayoutAdapter adapter;
    private SearchListBinding binding;

    @Override
    protected HasRootView getViewBinding() {
        channelId = getIntent().getStringExtra("channelId");
        // A missing "channelType" extra falls back to 1.
        channelType = getIntent().getByteExtra("channelType", (byte) 1);
        View view = getLayoutInflater().inflate(R.layout.act_member_picker_layout, null, false);
        view.findViewById(R.id.searchEt).setVisibility(View.GONE);
        // The binding wraps the inflated root, its recycler view, its refresh layout and the
        // hidden search box.
        binding = new SearchListBinding((LinearLayout) view, view.findViewById(R.id.recyclerView), view.findViewById(R.id.refreshLayout), view.findViewById(R.id.searchEt));
        return binding;
    }

    @Override
    protected void initView() {
        binding.listView.setLayoutManager(new GridLayoutManager(this, 4));
        // Each cell is a quarter of the screen width in whole pixels; for example, a 1080 px wide
        // screen gives 270 px cells.
        adapter = new SearchImageAdapter(getResources().getDisplayMetrics().widthPixels / 4, new ActionDispatcher(this, 5));
        binding.listView.setAdapter(adapter);
        MultiCallbackHandler imageClick = new MultiCallbackHandler(this);
        adapter.setOnItemClickListener((a, view, position) -> imageClick.onItemClick(adapter, view, position));
        // Pull-to-refresh is off, so new pages come only through load-more.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new MessageHandler(this, 15));
        loadData();
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.search_img);
    }

    /**
     * Adds the found messages to the images (page 1 replaces them) and shows them in the grid, under
     * a header for each month.
     */
    public static void handleSearchResult(SearchWithImgActivity activity, GlobalSearch result) {
        // Only page 1 drops earlier results. A null result, or one without messages, adds nothing,
        // but the rows are still rebuilt from what is kept.
        if (activity.page == 1) activity.images.clear();
        if (result != null && result.messages != null) activity.images.addAll(result.messages);
        // Without an adapter the messages are stored but not shown, and load-more is not finished.
        if (activity.adapter == null) return;
        activity.binding.refreshLayout.finishLoadMore();
        List<SearchResultItem> items = new ArrayList<>();
        // month holds the previous image's month, so a header is added each time the month changes
        // between neighbours; for example, months A, A, B give header A, two images, header B, one
        // image.
        String month = null;
        for (GlobalMessage message : activity.images) {
            // The timestamp is in seconds and is multiplied to milliseconds, then formatted in the
            // device's default locale and time zone.
            String date = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(message.getTimestamp() * 1000));
            if (!date.equals(month)) {
                SearchResultItem header = new SearchResultItem();
                header.itemType = 1;
                header.dateText = month = date;
                items.add(header);
            }
            SearchResultItem image = new SearchResultItem();
            image.message = message;
            // The cell's picture comes from the message's "url" field.
            image.imagePath = message.getHtmlWithField("url");
            items.add(image);
        }
        // setList replaces the adapter's whole list with the rebuilt rows.
        activity.adapter.setList(items);
    }

    /** Forwards the image's message: the chat picker opens with it. */
    public void forwardItem(SearchResultItem item) {
        WKMessageContent content = item.message.getMessageModel();
        // Messages without a content model are not forwarded.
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
        // The content type is sent as an array holding only 2, with an empty keyword, so every
        // image message in the channel matches.
        query.put("content_type", new int[]{2});
        query.put("page", page);
        query.put("limit", 20);
        // The response goes to a SearchDispatcher with code 5, wrapped in an ActionDispatcher with
        // code 4; the member search uses code 6 with the same wrapper.
        new WKBaseModel().request(WKBaseModel.createService(SearchService.class).search(query), new ActionDispatcher(new SearchDispatcher(this, 5), 4));
    }
}
