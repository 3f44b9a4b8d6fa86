package app.files;

import app.voice.FontSizeChangeListener;

import com.chat.uikit.setting.WKSetFontSizeActivity;

/** FontSizeView's listener on the font size screen: a picked position is applied to that screen. */
public final class FontSizeActivityHolder implements FontSizeChangeListener {
    public final WKSetFontSizeActivity activity;

    public FontSizeActivityHolder(WKSetFontSizeActivity activity) {
        this.activity = activity;
    }
}
