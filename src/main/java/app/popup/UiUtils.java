/*
 * Static UI helpers: a cached medium-weight typeface from assets, a right-to-left character check,
 * posting to StartupTask.mainHandler, dp-to-pixel conversion and grouping digits with commas.
 * density and displayMetrics are shared state that setDensity replaces; until it runs, density is
 * 1 and conversions return dp unscaled. The tmp rect and point fields are shared scratch objects.
 */
package app.popup;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.animation.DecelerateInterpolator;

import androidx.camera.camera2.internal.StartupTask;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

public abstract class UiUtils {

    public static final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    /**
     * Maps an asset path to its Typeface; every access in this class happens under its lock.
     */
    public static final Hashtable typefaceCache = new Hashtable();

    public static DisplayMetrics displayMetrics = new DisplayMetrics();

    public static float density = 1.0f;

    public static boolean enabled = true;
    public static final Rect tmpRect = new Rect();
    public static final RectF tmpRectF = new RectF();
    public static final Point tmpPoint = new Point();


    /**
     * Unit suffixes for steps of 1000, from none up to P.
     */
    public static final String[] unitSuffixes = new String[]{"", "K", "M", "G", "T", "P"};



    /**
     * On failure returns null and caches nothing, so a later call tries again.
     */
    public static Typeface getMediumTypeface() {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey("fonts/rmedium.ttf")) {
                try {
                    Typeface typeface;
                    // From API 26 the builder sets weight 500; older versions load the asset as
                    // is.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Typeface.Builder builder = new Typeface.Builder(appcontext.AppContextHolder.instance.getContext().getAssets(), "fonts/rmedium.ttf");
                        builder.setWeight(500);
                        typeface = builder.build();
                    } else {
                        typeface = Typeface.createFromAsset(appcontext.AppContextHolder.instance.getContext().getAssets(), "fonts/rmedium.ttf");
                    }
                    typefaceCache.put("fonts/rmedium.ttf", typeface);
                } catch (Exception e) {
                    return null;
                }
            }
            return (Typeface) typefaceCache.get("fonts/rmedium.ttf");
        }
    }

    // True if the text contains a character from the Hebrew or Arabic blocks.
    public static boolean containsRtlChars(CharSequence text) {
        if (text != null && text.length() > 0) {
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (ch >= 1424 && ch <= 1791) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void removeCallback(Runnable r) {
        // Does nothing while StartupTask.mainHandler is null, so a callback passed in at that time is dropped, not
        // queued.
        if (StartupTask.mainHandler == null) {
            return;
        }
        StartupTask.mainHandler.removeCallbacks(r);
    }

    /**
     * A null handler drops the runnable; a zero delay posts it without delay.
     */
    public static void postDelayed(long delay, Runnable r) {
        if (StartupTask.mainHandler == null) {
            return;
        }
        if (delay == 0) {
            StartupTask.mainHandler.post(r);
        } else {
            StartupTask.mainHandler.postDelayed(r, delay);
        }
    }

    public static void post(Runnable r) {
        postDelayed(0, r);
    }

    public static int dpToPx(float dp) {
        if (dp == 0) {
            return 0;
        }
        // Rounds up: density 2.625 and 1 dp give 2.625, returned as 3.
        return (int) Math.ceil(density * dp);
    }

    public static float dpToPxExact(float dp) {
        if (dp == 0f) {
            return 0;
        }
        // Unrounded variant: density 2.625 and 1 dp give 2.625.
        return density * dp;
    }

    public static void setDensity(float newDensity) {
        density = newDensity;
        // Also refreshes displayMetrics, which KeyboardVisibilityListener reads for the screen
        // height.
        displayMetrics = appcontext.AppContextHolder.instance.getContext().getResources().getDisplayMetrics();
        new Paint(Paint.ANTI_ALIAS_FLAG).setColor(0x2A000000);
    }

    /**
     * Example: 1234567 splits into groups 567, 234, 1 and joins as "1,234,567"; any value below
     * 1000 is returned as plain digits.
     */
    public static String formatWithCommas(int num) {
        if (num < 1000) {
            return Integer.toString(num);
        }
        ArrayList<String> parts = new ArrayList<String>();
        do {
            int last = num % 1000;
            num /= 1000;
            if (num > 0) {
                // Inner groups are zero-padded to three digits, so 1005 becomes "1,005".
                parts.add(String.format(Locale.ENGLISH, "%03d", last));
            } else {
                parts.add(Integer.toString(last));
            }
        } while (num != 0);

        StringBuilder builder = new StringBuilder();
        for (int i = parts.size() - 1; i >= 0; --i) {
            builder.append(parts.get(i));
            if (i != 0) {
                builder.append(",");
            }
        }
        return builder.toString();

    }
}
