// Stand-in for XPopup's global theme (XPopup is not served): the accent colour popups use.
package app.popup;

import android.graphics.Color;

public final class PopupTheme {
    public static int accentColor = Color.parseColor("#121212");

    private PopupTheme() {
    }
}
