package app.popup;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Colours the places where a search keyword occurs in a text.
 */
public final class HighlightUtils {
    private HighlightUtils() {
    }

    /** Every occurrence of keyword in text, case ignored, gets the colour; a null text gives "". */
    public static CharSequence highlight(int color, String text, String keyword) {
        if (text == null) return "";
        SpannableString result = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) return result;
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int from = lower.indexOf(key);
        while (from >= 0) {
            result.setSpan(new ForegroundColorSpan(color), from, from + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = lower.indexOf(key, from + key.length());
        }
        return result;
    }
}
