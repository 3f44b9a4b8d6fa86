package com.chat.uikit.chat.search.date;

import android.view.View;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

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
 * messages.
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
        View view = getLayoutInflater().inflate(R.layout.act_uikit_list_layout, null, false);
        return () -> view;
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
