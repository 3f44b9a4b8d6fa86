/*
 * Builds drawables tinted either from a color state list resource or from a single color that
 * drops to half alpha when disabled. The default variant takes that single color from the theme's
 * foreground color attribute.
 */
package app.cast.controller;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.gms.cast.internal.Logger;

import app.res.ColorResolver;
import app.res.ColorStateListResolver;

public abstract class WidgetUtil {
    public static final Logger logger = new Logger("WidgetUtil");

    public static Drawable createDefaultTintedDrawable(Context context, int colorRes, int drawableRes) {
        return WidgetUtil.createTintedDrawable(context, colorRes, drawableRes, android.R.attr.colorForeground, 0);
    }

    public static Drawable createTintedDrawable(Context context, int colorRes, int drawableRes, int colorAttr, int fallbackColorRes) {
        // mutate() keeps the tint from changing other drawables loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(drawableRes).mutate();
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        ColorStateList tintList;
        // A nonzero color resource takes precedence; the attribute and the fallback color resource
        // are read only when it is zero.
        if (colorRes != 0) {
            tintList = ColorStateListResolver.getColorStateList(context, colorRes);
        } else {
            int color;
            if (colorAttr != 0) {
                TypedArray array = context.obtainStyledAttributes(new int[]{colorAttr});
                // If the theme does not resolve the attribute, the color is 0, which is fully
                // transparent.
                color = array.getColor(0, 0);
                array.recycle();
            } else {
                color = ColorResolver.getColor(context, fallbackColorRes);
            }
            // disabled state uses the same color at half alpha
            int disabledColor = ColorUtils.setAlphaComponent(color, 128);
            // The enabled state is listed first, so it matches before the not-enabled entry; for
            // example, a color of 0xFF336699 gives 0x80336699 for disabled views.
            tintList = new ColorStateList(new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}}, new int[]{color, disabledColor});
        }
        DrawableCompat.setTintList(drawable, tintList);
        return drawable;
    }
}
