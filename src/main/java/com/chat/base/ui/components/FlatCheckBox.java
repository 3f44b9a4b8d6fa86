/*
 * Draws a pill-shaped toggle chip whose colors, text position and check mark all follow one
 * progress value, from 0 (unchecked) to 1 (checked). While the view is attached, setChecked
 * animates progress over 300ms with a CheckBoxAnimatorListener given this view; when detached, it
 * sets progress directly. onMeasure sizes the chip from the text width plus padding and insets,
 * and it fills boxRect, which draw both fills and strokes. In the first half of progress, the fill
 * and text colors cross-fade; past the halfway point, the text sits fully shifted and the check
 * mark grows.
 */
package com.chat.base.ui.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import app.popup.UiUtils;
import app.res.ColorResolver;

import cn.txjdsk.tongxin.R;

public class FlatCheckBox extends View {
    public static final int DEFAULT_STYLE = 0;

    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The corner radius is half this height, so the chip's ends are semicircles.
     */
    public final int boxHeight = UiUtils.dpToPx(37);
    public final int horizontalPadding = UiUtils.dpToPx(22f);
    public final int textOffset = UiUtils.dpToPx(8f);
    /**
     * Space between the view edge and the stroked box on every side.
     */
    public final int strokeInset = UiUtils.dpToPx(2.5f);
    public final RectF boxRect = new RectF();
    public ValueAnimator checkAnimator;
    public float progress = 0;
    /**
     * Updated on attach and detach; setChecked animates only while this is true.
     */
    public boolean attached;
    public String text;

    public FlatCheckBox(Context context) {
        super(context);
        textPaint.setTextSize(UiUtils.dpToPx(14f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        borderPaint.setStrokeWidth(UiUtils.dpToPxExact(1.5f));
        borderPaint.setStyle(Paint.Style.STROKE);

        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setStrokeWidth(UiUtils.dpToPx(2f));

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: text measuring 100px gives 100 + 88 = 188, plus 2 × 5 for the
        // insets, for a width of 198px. The measure specs are ignored.
        int totalWidth = (text == null ? 0 : (int) textPaint.measureText(text)) + (horizontalPadding << 1);
        setMeasuredDimension(totalWidth + (strokeInset << 1), boxHeight + UiUtils.dpToPx(4));
        if (getMeasuredWidth() != 0) {
            // The rect is also inset by half the 1.5dp border, because a stroke is centered on the
            // rect's edge; this keeps all of the stroke inside the view.
            boxRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            boxRect.inset(strokeInset + borderPaint.getStrokeWidth() / 2, strokeInset + borderPaint.getStrokeWidth() / 2);
        }
    }

    public void setText(String text) {
        this.text = text;
        // The width depends on the text, so the chip is measured again.
        requestLayout();
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        // The accent fills a checked box; an unchecked one is white with accent text.
        int accentColor = ColorResolver.getColor(getContext(), R.color.colorAccent);
        int whiteColor = ColorResolver.getColor(getContext(), R.color.white);

        float selectedProgress;
        // blendProgress is progress / 0.5; at a progress of 0.25 each fill channel is halfway from
        // white to the accent, and each text channel is halfway back.
        if (progress <= 0.5f) {
            float blendProgress = progress / 0.5f;
            // The int cast truncates each channel's step toward zero.
            int boxRed = (int) ((Color.red(accentColor) - Color.red(whiteColor)) * blendProgress);
            int boxGreen = (int) ((Color.green(accentColor) - Color.green(whiteColor)) * blendProgress);
            int boxBlue = (int) ((Color.blue(accentColor) - Color.blue(whiteColor)) * blendProgress);
            boxPaint.setColor(Color.rgb(Color.red(whiteColor) + boxRed, Color.green(whiteColor) + boxGreen, Color.blue(whiteColor) + boxBlue));
            int textRed = (int) ((Color.red(whiteColor) - Color.red(accentColor)) * blendProgress);
            int textGreen = (int) ((Color.green(whiteColor) - Color.green(accentColor)) * blendProgress);
            int textBlue = (int) ((Color.blue(whiteColor) - Color.blue(accentColor)) * blendProgress);
            textPaint.setColor(Color.rgb(Color.red(accentColor) + textRed, Color.green(accentColor) + textGreen, Color.blue(accentColor) + textBlue));
            selectedProgress = blendProgress;
        } else {
            textPaint.setColor(whiteColor);
            boxPaint.setColor(accentColor);
            // A full value shifts the text by the whole textOffset, leaving room for the check
            // mark on the left.
            selectedProgress = 1;
        }

        int center = getMeasuredHeight() >> 1;
        borderPaint.setColor(whiteColor + accentColor);
        // A radius of half boxHeight rounds the ends fully.
        canvas.drawRoundRect(boxRect, boxHeight / 2f, boxHeight / 2f, boxPaint);
        canvas.drawRoundRect(boxRect, boxHeight / 2f, boxHeight / 2f, borderPaint);
        if (text != null) {
            // The text's center moves right by up to textOffset; adding 0.35 × the text size puts
            // the baseline below center so the glyphs sit roughly centered vertically.
            canvas.drawText(text, (getMeasuredWidth() >> 1) + (textOffset * selectedProgress), center + (textPaint.getTextSize() * 0.35f), textPaint);
        }

        // checkRemaining falls from 1 to 0 as progress goes 0.5 → 1, so (1 - checkRemaining) grows
        // both check strokes. At progress 0.75 they are 2dp and 4dp long.
        float checkRemaining = (2.0f - (progress / 0.5f));
        // save and restore keep the scale and translate limited to the check mark.
        canvas.save();
        // The mark is shrunk to 90% around a point 7dp in from the left at mid-height, then moved
        // 12dp right and 9dp above center.
        canvas.scale(0.9f, 0.9f, UiUtils.dpToPxExact(7), center);
        canvas.translate(UiUtils.dpToPx(12), center - UiUtils.dpToPx(9));
        if (progress > 0.5f) {
            checkPaint.setColor(whiteColor);
            // Both strokes start at (7dp, 13dp); x and y change by equal amounts, so the short
            // stroke runs up-left and the long one up-right, each at 45 degrees.
            canvas.drawLine(UiUtils.dpToPxExact(7), (int) UiUtils.dpToPxExact(13), (int) (UiUtils.dpToPxExact(7) - UiUtils.dpToPx(4) * (1 - checkRemaining)), (int) (UiUtils.dpToPxExact(13) - UiUtils.dpToPx(4) * (1 - checkRemaining)), checkPaint);
            canvas.drawLine((int) UiUtils.dpToPxExact(7), (int) UiUtils.dpToPxExact(13), (int) (UiUtils.dpToPxExact(7) + UiUtils.dpToPx(8) * (1 - checkRemaining)), (int) (UiUtils.dpToPxExact(13) - UiUtils.dpToPx(8) * (1 - checkRemaining)), checkPaint);
        }
        canvas.restore();
    }

    public void setChecked(boolean checked) {
        if (attached) {
            if (checkAnimator != null) {
                // Listeners are removed first, so cancelling does not notify them.
                checkAnimator.removeAllListeners();
                checkAnimator.cancel();
            }
            // Starting from the current progress means a reversal mid-animation continues from
            // where it is, with no jump.
            checkAnimator = ValueAnimator.ofFloat(progress, checked ? 1f : 0f);
            checkAnimator.addUpdateListener(new com.chat.base.views.CheckBoxAnimatorListener(this, 12));
            checkAnimator.setDuration(300L);
            checkAnimator.start();
        } else {
            // While detached, progress jumps straight to the end state without animating.
            progress = checked ? 1f : 0f;
        }
    }
}
