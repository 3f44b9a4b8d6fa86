package com.chat.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The waveform of a voice message: one bar a sample of waveform, the loudest as tall as the view.
 */
public class WaveformView extends View {
    public byte[] waveform;
    /** The played part, 0 to 1, and whether the message is still unplayed (drawn as new). */
    public float progress;
    public boolean fresh;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform == null || waveform.length == 0) return;
        int max = 1;
        for (byte level : waveform) max = Math.max(max, level & 0xff);
        float step = (float) getWidth() / waveform.length;
        for (int i = 0; i < waveform.length; i++) {
            float height = Math.max(1f, (waveform[i] & 0xff) * getHeight() / (float) max);
            canvas.drawRect(i * step, getHeight() - height, i * step + step * 0.6f, getHeight(), paint);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
        invalidate();
    }
}
