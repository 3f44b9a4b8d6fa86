package theme;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

/**
 * The app's theme colours for views built in code, and the pressed effect of a clickable row.
 */
public final class ThemeUtils {
    /** Grey of secondary texts such as a row's value. */
    public static final int secondaryTextColor = Color.rgb(153, 153, 153);
    /** The app's main colour. */
    public static final int primaryColor = Color.rgb(45, 131, 250);

    private ThemeUtils() {
    }

    /** Puts a grey ripple over the view's current background, shown while it is pressed. */
    public static void applyClickEffect(View view) {
        Drawable content = view.getBackground();
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(Color.rgb(221, 221, 221)), content,
                content == null ? new ColorDrawable(Color.WHITE) : null));
    }
}
