package app.popup;

import android.widget.Magnifier;

import androidx.emoji2.widget.EmojiTextView;

public abstract class MagnifierUtils {
    public static void init() {
    }

    /**
     * Magnifier.Builder exists only from API 29, so call it only there.
     */
    public static Magnifier.Builder createBuilder(EmojiTextView view) {
        return new Magnifier.Builder(view);
    }
}
