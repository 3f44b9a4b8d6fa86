/*
 * Draws an on/off switch whose thumb follows progress, from 0 at the left (off) to 1 at the right
 * (on). setChecked moves progress at once or through a 200 ms animation, and onDraw takes the
 * track colour from checked and the thumb position from progress.
 */
package com.chat.base.ui.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb; checked is its state.
 */
public class SwitchView extends View {
    public boolean checked;
    /**
     * Thumb position between 0 and 1; it lags behind checked while a slide runs.
     */
    private float progress;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With animate set, the thumb slides to its new side; otherwise it jumps there. */
    public void setChecked(boolean checked, boolean animate) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
        }
        float end = checked ? 1f : 0f;
        if (animate) {
            // Starts at the current progress, so reversing mid-slide continues from where the
            // thumb is.
            animator = ValueAnimator.ofFloat(progress, end).setDuration(200);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = end;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float r = h / 2f;
        paint.setColor(checked ? 0xFF4A90E2 : Color.LTGRAY);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb centre runs from r to w - r: with w 100 and h 40, r is 20, so progress 0 puts
        // it at 20 and 1 at 80, with radius 16.
        canvas.drawCircle(r + (w - 2 * r) * progress, r, r * 0.8f, paint);
    }
}
