/*
 * Compares formatTime with SimpleDateFormat output built from the clock at run time, so the
 * expected strings follow the current date and default locale.
 */
package app.popup;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.txjdsk.tongxin.R;

/** List times: the hour today, the weekday within the week, the full date in an earlier year. */
@RunWith(RobolectricTestRunner.class)
public class WeekdayNamesTest {

    @Test
    public void timesReadAsHourWeekdayOrDate() {
        Context context = RuntimeEnvironment.getApplication();
        // A single formatter instance serves all three cases.
        TimeFormatter times = WeekdayNames.weekdays;
        Calendar now = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now.getTime()),
                times.formatTime(now.getTimeInMillis()));

        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(lastYear.getTime()),
                times.formatTime(lastYear.getTimeInMillis()));

        // Indexed by DAY_OF_WEEK - 1, since Calendar counts Sunday as 1.
        int[] names = {R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
                R.string.thursday, R.string.friday, R.string.saterday};
        // Covers the six earlier days; going back 7 would land on today's weekday.
        for (int back = 1; back < 7; back++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, -back);
            // Stops once a step back crosses into the previous year, because such days read as a
            // full date; on January 2, for example, back = 2 reaches December 31 and the loop
            // ends.
            if (day.get(Calendar.YEAR) != now.get(Calendar.YEAR)) break;
            assertEquals(context.getString(names[day.get(Calendar.DAY_OF_WEEK) - 1]),
                    times.formatTime(day.getTimeInMillis()));
        }
    }
}
