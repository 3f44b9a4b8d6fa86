/*
 * Draws a popup backdrop with a small arrow under it, centered horizontally at arrowX. The
 * constructor loads both drawables from mipmap resources and tints them with the screen background
 * color. A ShapeDrawable is tinted by setting its paint color; any other drawable gets a multiply
 * color filter. setArrowX moves the arrow and requests a redraw, and onDraw sets both drawables'
 * bounds from the measured size on every pass.
 */
package com.chat.base.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import cn.txjdsk.tongxin.R;

import app.res.ColorResolver;

import theme.ThemeColors;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.content.res.TempTypedValue;

import shared.EmojiStyles;

import app.popup.SelectionUpdateListener;
import app.popup.UiUtils;

public class EmojiColorPickerView extends View {
    public final Drawable allIcon;
    public final Drawable arrowIcon;
    public final Drawable[] drawables;

    /**
     * Horizontal center of the arrow in view pixels; the arrow extends 9dp to each side of it.
     */
    public int arrowX;

    public String getEmoji() {
        return null;
    }

    public void setArrowX(int x) {
        arrowX = x;
        invalidate();
    }

    public void setOnSelectionUpdateListener(SelectionUpdateListener listener) {

    }

    public EmojiColorPickerView(Context context) {
        super(context);
        UiUtils.dpToPx(32);
        drawables = new Drawable[11];
        new Paint(Paint.ANTI_ALIAS_FLAG);
        new RectF();
        EmojiStyles backgroundStyle = EmojiStyles.instance;
        EmojiStyles arrowStyle = EmojiStyles.instance;
        EmojiStyles iconStyle = EmojiStyles.instance;
        Resources resources = this.getResources();
        ThreadLocal<?> values = TempTypedValue.threadLocal;
        // ResourcesCompat.getDrawable can return null, so tinting below is skipped when a drawable
        // did not load.
        allIcon = ResourcesCompat.getDrawable(resources, R.mipmap.stickers_back_all, null);
        arrowIcon = ResourcesCompat.getDrawable(this.getResources(), R.mipmap.stickers_back_arrow, null);

        int allColor = ColorResolver.getColor(this.getContext(), R.color.screen_bg);
        int defaultValue = ThemeColors.defaultValue;
        if (allIcon != null) {
            // A ShapeDrawable is recolored through its own paint; any other drawable is multiplied
            // by the color, darkening its pixels channel by channel.
            if (allIcon instanceof ShapeDrawable) {
                ((ShapeDrawable) allIcon).getPaint().setColor(allColor);
            } else {
                allIcon.setColorFilter(new PorterDuffColorFilter(allColor, PorterDuff.Mode.MULTIPLY));
            }
        }

        int arrowColor = ColorResolver.getColor(this.getContext(), R.color.screen_bg);
        if (arrowIcon != null) {
            if (arrowIcon instanceof ShapeDrawable) {
                ((ShapeDrawable) arrowIcon).getPaint().setColor(arrowColor);
            } else {
                arrowIcon.setColorFilter(new PorterDuffColorFilter(arrowColor, PorterDuff.Mode.MULTIPLY));
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The backdrop stops 2dp above the bottom edge; the 6.34dp-tall arrow reaches the bottom
        // edge, so it overlaps the backdrop's lower edge by about 4.34dp.
        int y = getMeasuredHeight() - UiUtils.dpToPx(2);
        allIcon.setBounds(0, 0, getMeasuredWidth(), y);
        allIcon.draw(canvas);

        // Example at density 2: with arrowX 100 the arrow spans x 82 to 118.
        arrowIcon.setBounds(arrowX - UiUtils.dpToPx(9), getMeasuredHeight() - UiUtils.dpToPx(6.34f), arrowX + UiUtils.dpToPx(9), getMeasuredHeight());
        arrowIcon.draw(canvas);
    }
}
