/*
 * Builds one popup menu row in code: a 24dp icon at the start and a single-line text after it,
 * inside 18dp side padding and at least 48dp tall. The constructor fixes whether the row is first
 * (top) or last (bottom), and refresh turns those flags into a pressed-state background whose
 * matching corners are rounded by 6dp. setTextAndIcon, setTextColor and setIconColor restyle the
 * row after it is built.
 */
package com.chat.base.ui.components;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row of a popup menu: an icon and a text. The first and last rows get rounded corners on their
 * pressed background, matching the popup's own corners.
 */
public class ActionBarMenuSubItem extends FrameLayout {
    private final TextView textView;
    private final ImageView imageView;
    private final boolean top;
    private final boolean bottom;

    public ActionBarMenuSubItem(Context context, boolean top, boolean bottom) {
        super(context);
        this.top = top;
        this.bottom = bottom;
        int pad = dp(18);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(dp(48));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        addView(imageView, new LayoutParams(dp(24), dp(24), Gravity.START | Gravity.CENTER_VERTICAL));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setSingleLine(true);
        textView.setTextColor(0xFF222222);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL);
        // The 43dp margin clears the 24dp icon with a 19dp gap; setTextAndIcon sets it to 0 when
        // the row has no icon.
        textParams.leftMargin = dp(43);
        addView(textView, textParams);
        // refresh reads top and bottom, so it has to run after they are assigned above.
        refresh();
    }

    /** Icon 0 leaves the row without an icon, and the text moves to the start. */
    public void setTextAndIcon(int icon, CharSequence text) {
        textView.setText(text);
        LayoutParams textParams = (LayoutParams) textView.getLayoutParams();
        if (icon != 0) {
            imageView.setImageResource(icon);
            imageView.setVisibility(VISIBLE);
            // Restores the margin in case an earlier call with icon 0 set it to 0.
            textParams.leftMargin = dp(43);
        } else {
            imageView.setVisibility(GONE);
            textParams.leftMargin = 0;
        }
        // Setting the params again makes the text view lay out with the changed margin.
        textView.setLayoutParams(textParams);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setIconColor(int color) {
        // SRC_IN keeps the icon's shape and alpha but replaces its colour with the given one.
        imageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /** Rebuilds the pressed background for the row's place in the list. */
    public void refresh() {
        float r = dp(6);
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(0x14000000);
        // Radii come in x/y pairs per corner, clockwise from top-left, so the first four values
        // round the two top corners and the last four the two bottom ones; a row that is neither
        // first nor last gets square corners.
        pressed.setCornerRadii(new float[]{top ? r : 0, top ? r : 0, top ? r : 0, top ? r : 0,
                bottom ? r : 0, bottom ? r : 0, bottom ? r : 0, bottom ? r : 0});
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // The empty state set matches every state, so it has to be added after the pressed one;
        // its transparent colour leaves the row unpainted when not pressed.
        background.addState(new int[0], new ColorDrawable(0));
        setBackground(background);
    }

    /**
     * Rounds to the nearest pixel for this screen's density: at density 2.5, dp(18) gives 45.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
