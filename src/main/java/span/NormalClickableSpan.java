/*
 * A clickable text span that paints its text in one fixed colour, underlined or not, and passes
 * clicks to an optional View.OnClickListener.
 */
package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chat.base.ui.components.NormalClickableContent;

/**
 * A span drawn in one colour, underlined or not, that hands a click to its listener.
 */
public class NormalClickableSpan extends ClickableSpan {
    public final boolean underline;
    public final int color;
    public final NormalClickableContent content;
    public final View.OnClickListener listener;

    public NormalClickableSpan(boolean underline, int color, NormalClickableContent content, View.OnClickListener listener) {
        this.underline = underline;
        this.color = color;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // This replaces ClickableSpan's default link colour and forced underline with this span's
        // own colour and underline flag.
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span still draws like a link, but a click does nothing.
        if (listener != null) {
            listener.onClick(widget);
        }
    }
}
