/*
 * Binds four calendar day items through the date-grid adapter by hand and checks each cell's text,
 * colour, background and today marker. Each holder is created with the view type of its own
 * position, so blank and day items may use different layouts, then bound and kept for the
 * assertions.
 */
package app.chat.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.DateItem;
import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import theme.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search-by-date grid: one square cell a day, marked when selected, today or empty. */
@RunWith(RobolectricTestRunner.class)
public class ChatMultiItemAdapterTest {

    /**
     * Sets every field the adapter reads for a day cell; the count is the day's number of
     * messages.
     */
    private static DateItem day(String day, boolean selected, boolean today, int count) {
        DateItem item = new DateItem(2);
        item.day = day;
        item.selected = selected;
        item.today = today;
        item.count = count;
        return item;
    }

    @Test
    public void dayCellsShowSelectionTodayAndEmptyDays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateItem blank = new DateItem(2);
        blank.empty = true;
        List<DateItem> days = new ArrayList<>();
        days.add(day("05", true, true, 3));
        days.add(day("06", false, false, 0));
        days.add(blank);
        days.add(day("07", false, false, 2));
        // 120 is the cell size; the first cell's layout width must equal it.
        ChatMultiItemAdapter adapter = new ChatMultiItemAdapter(120, days);
        // A real RecyclerView with a seven-column grid serves as the parent the holders inflate
        // into.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 7));
        list.setAdapter(adapter);
        View[] cells = new View[4];
        for (int i = 0; i < 4; i++) {
            BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            cells[i] = holder.itemView;
        }

        TextView selected = cells[0].findViewById(R.id.dayTv);
        assertEquals("05", selected.getText().toString());
        assertEquals(120, cells[0].getLayoutParams().width);
        // The selected day is drawn in white on a GradientDrawable filled with the theme colour,
        // and its today label is visible.
        assertEquals(ContextCompat.getColor(activity, R.color.white), selected.getCurrentTextColor());
        assertEquals(ThemeColors.themeColor, ((GradientDrawable) selected.getBackground()).getColor().getDefaultColor());
        assertEquals(View.VISIBLE, cells[0].findViewById(R.id.toDayTv).getVisibility());

        TextView quiet = cells[1].findViewById(R.id.dayTv);
        assertEquals(ContextCompat.getColor(activity, R.color.color999), quiet.getCurrentTextColor());
        // A day that is not today hides its label with INVISIBLE rather than GONE, so the label
        // still takes its space in the cell.
        assertEquals(View.INVISIBLE, cells[1].findViewById(R.id.toDayTv).getVisibility());

        // The blank item hides both the day number and the today label.
        assertEquals(View.INVISIBLE, cells[2].findViewById(R.id.dayTv).getVisibility());
        assertEquals(View.INVISIBLE, cells[2].findViewById(R.id.toDayTv).getVisibility());
        // A day with messages is dark, one without is grey.
        assertEquals(ContextCompat.getColor(activity, R.color.colorDark), ((TextView) cells[3].findViewById(R.id.dayTv)).getCurrentTextColor());
    }
}
