// Stand-in for XPopup's LoadingPopupView (XPopup is not served): a popup with a spinner and a title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingPopupView extends com.lxj.xpopup.core.BasePopupView {
    public enum Style { Spinner, ProgressBar }

    public Style s = Style.Spinner;
    /** Whether the title is shown. */
    public boolean w;
    public CharSequence x;
    private final TextView title;

    public LoadingPopupView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new ProgressBar(context));
        title = new TextView(context);
        content.addView(title);
        addView(content);
    }

    /** Lays the content out again. */
    public void r() {
        requestLayout();
    }

    /** Shows the current title, hidden while it is empty. */
    public void t() {
        title.setText(x);
        title.setVisibility(x == null || x.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
