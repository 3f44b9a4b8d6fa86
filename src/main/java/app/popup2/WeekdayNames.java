package app.popup2;

import cn.txjdsk.tongxin.R;

public abstract class WeekdayNames {
    public static final TimeFormatter weekdays = new TimeFormatter();

    static {
        // Runs when the class loads, so the app context must exist before first use. Sunday is at
        // index 0 and Saturday at 6.
        weekdays.weekdayNames = new String[]{core.AppContextHolder.instance.d().getString(R.string.sunday), core.AppContextHolder.instance.d().getString(R.string.monday),
                core.AppContextHolder.instance.d().getString(R.string.tuesday), core.AppContextHolder.instance.d().getString(R.string.wednesday),
                core.AppContextHolder.instance.d().getString(R.string.thursday), core.AppContextHolder.instance.d().getString(R.string.friday), core.AppContextHolder.instance.d().getString(R.string.saterday)};
    }
}
