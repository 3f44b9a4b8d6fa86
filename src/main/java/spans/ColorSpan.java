package spans;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** Colours the background of a marked piece of text (a mention, a link); colour 0 draws none. */
public class ColorSpan extends CharacterStyle {
    public int color;

    public ColorSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.bgColor = color;
    }
}
