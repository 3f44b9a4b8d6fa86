/*
 * A list row with option text on the left and a radio button on the right; the button is drawn as
 * a ring that fills with the accent color when checked. The height is fixed at 50dp, and both
 * children are measured against it. setText sets the text and the checked state together. For
 * accessibility the whole row is reported as one checkable radio button that mirrors the inner
 * button's state.
 */
package com.chat.base.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.popup.UiUtils;
import app.res.ColorResolver;

import cn.txjdsk.tongxin.R;

public class RadioCell extends FrameLayout {
    /** The option's text, on the left, and its radio button, on the right. */
    public final TextView textView;
    public final RadioButton radioButton;

    /**
     * Children still appear, since a layout draws them in dispatchDraw rather than here.
     */
    @Override
    public final void onDraw(Canvas canvas) {

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at 50dp whatever the spec says; the width is the spec's size as
        // given.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), UiUtils.dpToPx(50));
        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Example at density 2 with no padding: a 720px row gives the text 720 - 68 = 652px.
        int checkMaxWidth = UiUtils.dpToPx(34);
        // The button is measured at most 22dp wide and exactly 22dp tall.
        int widthSpec = MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(22), MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(22), MeasureSpec.EXACTLY);
        radioButton.measure(widthSpec, heightSpec);
        textView.measure(MeasureSpec.makeMeasureSpec(innerWidth - checkMaxWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reporting the RadioButton class lets accessibility services announce the row as a single
        // checkable option.
        info.setClassName("android.widget.RadioButton");
        info.setCheckable(true);
        info.setChecked(radioButton.isChecked());
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setText(CharSequence text, boolean checked) {
        textView.setText(text);
        radioButton.setChecked(checked);
    }

    public RadioCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(UiUtils.dpToPx(21), 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START));
        radioButton = new RadioButton(context);
        // Not clickable, so the button does not take the tap itself; in this class its state
        // changes through setText.
        radioButton.setClickable(false);
        radioButton.setBackground(null);
        radioButton.setPadding(0, 0, 0, 0);
        // A 20dp ring, filled with the accent while checked.
        StateListDrawable mark = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, and the empty set matches every
        // state, so the checked entry must come first.
        mark.addState(new int[]{android.R.attr.state_checked}, ring(ColorResolver.getColor(context, R.color.colorAccent), true));
        mark.addState(new int[0], ring(ColorResolver.getColor(context, R.color.color999), false));
        radioButton.setButtonDrawable(mark);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        params.rightMargin = UiUtils.dpToPx(21);
        addView(radioButton, params);
    }

    /**
     * Builds a 20dp oval with a 2dp stroke; when filled, the interior gets the same color, giving
     * a solid disc.
     */
    private static GradientDrawable ring(int color, boolean filled) {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setSize(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        ring.setStroke(UiUtils.dpToPx(2), color);
        if (filled) {
            ring.setColor(color);
        }
        return ring;
    }
}
