// Stand-in for a shortened emoji2 piece: the span an emoji is drawn with.
package androidx.emoji2.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class RasterizerSpan extends ReplacementSpan {
    public final EmojiRasterizer rasterizer;

    protected RasterizerSpan(EmojiRasterizer metadata) {
        this.rasterizer = metadata;
    }

    /**
     * Measures and draws the covered text itself with the paint, unlike emoji2's EmojiSpan, which
     * sizes the emoji from its metadata.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
    }
}
