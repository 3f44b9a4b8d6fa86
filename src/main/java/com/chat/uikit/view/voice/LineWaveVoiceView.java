package com.chat.uikit.view.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * The live level bars under the record button. levels holds one bar height (2 to 7) a sample,
 * newest first; the sampler fills it while running is true. Bars are drawn from the centre out to
 * both sides, newest in the middle.
 */
public class LineWaveVoiceView extends View {
    public static final int BAR_COUNT = 10;
    public final LinkedList<Integer> levels = new LinkedList<>();
    public volatile boolean running;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < BAR_COUNT; i++) levels.add(2);
        paint.setColor(Color.rgb(255, 100, 100));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float barWidth = 2 * density, gap = 3 * density, unit = getHeight() / 8f;
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        for (int i = 0; i < levels.size(); i++) {
            float half = levels.get(i) * unit / 2f;
            float offset = gap + i * (barWidth + gap);
            canvas.drawRect(centerX + offset, centerY - half, centerX + offset + barWidth, centerY + half, paint);
            canvas.drawRect(centerX - offset - barWidth, centerY - half, centerX - offset, centerY + half, paint);
        }
    }
}
