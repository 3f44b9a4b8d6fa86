package com.chat.uikit.chat.search.date;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.HasRootView;
import app.chat.adapter.ChatMultiItemAdapter;
import app.chat.callback.CallbackHandler;
import app.chat.forward.ShowChatEvent;
import calendar.DateItem;
import event.EventDispatcher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.base.WKBaseActivity;
import com.lorvevan.wukongim.entity.WKMessageGroupByDate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A calendar of the days on which the channel in the extras "channelId" and "channelType" has
 * messages: a header for each month and its days in a week grid, each day with its message count;
 * a day with messages opens the chat there.
 */
public class SearchWithDateActivity extends WKBaseActivity {
    public String channelId;
    public byte channelType;
    /** Parses a "yyyy-MM" month of the calendar. */
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.US);

    @Override
    protected HasRootView getViewBinding() {
        channelId = getIntent().getStringExtra("channelId");
        channelType = getIntent().getByteExtra("channelType", (byte) 1);
        View view = getLayoutInflater().inflate(R.layout.act_uikit_recycler_layout, null, false);
        view.findViewById(R.id.searchEt).setVisibility(View.GONE);
        return () -> view;
    }

    @Override
    protected void initView() {
        int daySize = getResources().getDisplayMetrics().widthPixels / 7;
        com.chad.library.adapter.base.MultiLayoutAdapter<DateItem> months = new com.chad.library.adapter.base.MultiLayoutAdapter<DateItem>(new java.util.ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, DateItem item) {
                if (item.itemType == 1) {
                    holder.setText(R.id.dateTv, item.monthLabel);
                    return;
                }
                RecyclerView days = holder.getView(R.id.dateRecyclerView);
                days.setLayoutManager(new GridLayoutManager(getContext(), 7));
                ChatMultiItemAdapter dayAdapter = new ChatMultiItemAdapter(daySize, (List<DateItem>) item.children);
                dayAdapter.setOnItemClickListener((a, v, position) -> openDay((DateItem) dayAdapter.getData().get(position)));
                days.setAdapter(dayAdapter);
            }
        };
        months.addItemType(1, R.layout.item_search_msg_img_date_layout);
        months.addItemType(0, R.layout.item_search_msg_with_date_layout);
        initAdapter(findViewById(R.id.recyclerView), months);
        Observable.create(new CallbackHandler(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> months.setList((List<DateItem>) items));
    }

    /** A day with messages opens the chat at the day's first message. */
    private void openDay(DateItem day) {
        if (day.empty || day.count == 0) return;
        EventDispatcher.instance.dispatch(new ShowChatEvent(this, channelId, channelType, day.orderSeq, false), "chat_show_chat_view");
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.search_date);
    }

    /**
     * The blank cells before a yyyy-MM-dd day in a week that starts on Sunday: 0 for a Sunday, 6
     * for a Saturday, 0 for text that is not such a date.
     */
    public static int getWeekdayOffset(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
            return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The group of that yyyy-MM-dd day, or null when the day has no messages. */
    public static WKMessageGroupByDate findGroupByDate(String date, List<WKMessageGroupByDate> groups) {
        for (WKMessageGroupByDate group : groups) {
            if (date.equals(group.date)) return group;
        }
        return null;
    }
}
