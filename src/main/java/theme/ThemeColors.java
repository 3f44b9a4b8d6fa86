package theme;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's theme values: its blue (themeColor, also used as accent and for highlighted search
 * words) and whether the dark theme is on.
 */
public final class ThemeColors {
    public static final int themeColor = 0xFF1379D6;
    public static final int accentColor = themeColor;
    public static final int highlightColor = themeColor;
    /** No colour set (0). */
    public static final int defaultValue = 0;

    private ThemeColors() {
    }

    public static boolean isDarkTheme() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    /** Tints an icon with the theme colour. */
    public static void styleIcon(ImageView icon) {
        icon.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
    }
}
