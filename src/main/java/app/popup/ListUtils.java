package app.popup;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Collection;

/**
 * Small list, text and layout helpers. Sizes given to the layout-parameter helpers are in dp,
 * except MATCH_PARENT (-1) and WRAP_CONTENT (-2).
 */
public final class ListUtils {
    public static final ListUtils instance = new ListUtils();

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /**
     * Upper-cases the first character: "pixel" becomes "Pixel"; null and "" come back as "".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) return "";
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static LinearLayout.LayoutParams createLinearParams(int width, int height) {
        return new LinearLayout.LayoutParams(size(width), size(height));
    }

    public static LinearLayout.LayoutParams createLinearParamsWithMargins(int width, int height, int gravity,
                                                                         int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = createLinearParams(width, height);
        params.gravity = gravity;
        params.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        return params;
    }

    /**
     * Gives a dialog's input field 16sp text on one line.
     */
    public void setupEditText(Context context, EditText editText) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setSingleLine(true);
    }

    private static int size(int value) {
        return value < 0 ? value : dp(value);
    }

    private static int dp(int value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }
}
