package app.popup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times as lists show them: the hour for today, the weekday name within the last week,
 * month and day within this year, the full date before that.
 */
public final class TimeFormatter {
    /** Sunday at index 0 to Saturday at 6. */
    public String[] weekdayNames;

    public String formatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Date date = then.getTime();
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (sameYear && days == 0) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        if (sameYear && days > 0 && days < 7 && weekdayNames != null) {
            return weekdayNames[then.get(Calendar.DAY_OF_WEEK) - 1];
        }
        return new SimpleDateFormat(sameYear ? "MM-dd" : "yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
