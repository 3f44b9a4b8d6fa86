/*
 * Fills the shared TimeFormatter's weekdayNames with localized names from string resources. The
 * lookups run in the static initializer, so the context in AppContextHolder must be available when
 * this class first loads.
 */
package app.popup;

import cn.txjdsk.tongxin.R;

public abstract class WeekdayNames {
    public static final TimeFormatter weekdays = new TimeFormatter();

    static {
        // Index 0 is Sunday through index 6 Saturday, using the resource ids as declared.
        weekdays.weekdayNames = new String[]{appcontext.AppContextHolder.instance.getContext().getString(R.string.sunday), appcontext.AppContextHolder.instance.getContext().getString(R.string.monday),
                appcontext.AppContextHolder.instance.getContext().getString(R.string.tuesday), appcontext.AppContextHolder.instance.getContext().getString(R.string.wednesday),
                appcontext.AppContextHolder.instance.getContext().getString(R.string.thursday), appcontext.AppContextHolder.instance.getContext().getString(R.string.friday), appcontext.AppContextHolder.instance.getContext().getString(R.string.saterday)};
    }
}
