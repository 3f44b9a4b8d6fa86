package com.chat.base.ui.components;

import android.graphics.Canvas;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import app.popup2.UiUtils;

/**
 * Fixed-height row whose accessibility node presents it as a radio button.
 */
public class RadioCell extends FrameLayout {

    @Override
    public final void onDraw(Canvas canvas) {

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is whatever the parent's spec gives, and height is always 50dp.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), UiUtils.dpToPx(50));
        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int checkMaxWidth = UiUtils.dpToPx(34);
        int widthSpec = MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(22), MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(22), MeasureSpec.EXACTLY);
        throw null;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reported as a RadioButton so accessibility services announce it as a checkable option.
        info.setClassName("android.widget.RadioButton");
        info.setCheckable(true);
        throw null;
    }

    public void setTextColor(int color) {
        throw null;
    }

    protected RadioCell() {
        super(null);
    }
}
