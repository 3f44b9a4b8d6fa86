/*
 * Draws its image normally, darkens it while pressed through drawableStateChanged, and adds a
 * light grey rectangle stroke inside its bounds once a stroke width above 0 is set.
 */
package com.chat.base.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that darkens while pressed and can draw a stroke round its edge.
 */
public class FilterImageView extends AppCompatImageView {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.LTGRAY);
    }

    /** A width of 0 draws no stroke. */
    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // 0x33000000 is black at 51 of 255 alpha, about 20%, and SRC_ATOP lays it only over
            // the image's own pixels.
            setColorFilter(0x33000000, android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = strokePaint.getStrokeWidth();
        if (w > 0) {
            // Insetting by half the width keeps the whole stroke inside the view: a 4-pixel stroke
            // is centred 2 pixels in, covering pixels 0 to 4.
            canvas.drawRect(w / 2, w / 2, getWidth() - w / 2, getHeight() - w / 2, strokePaint);
        }
    }
}
