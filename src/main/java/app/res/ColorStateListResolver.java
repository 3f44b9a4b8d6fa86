package app.res;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/**
 * Resolves a colour state list resource against the context's theme.
 */
public final class ColorStateListResolver {
    private ColorStateListResolver() {
    }

    public static ColorStateList getColorStateList(Context context, int colorRes) {
        return ContextCompat.getColorStateList(context, colorRes);
    }
}
