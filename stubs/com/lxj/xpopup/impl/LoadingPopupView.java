// Stand-in for XPopup's LoadingPopupView (XPopup is not served): a popup with a spinner and a title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingPopupView extends com.lxj.xpopup.core.BasePopupView {
    public enum Style { Spinner, ProgressBar }

    public Style loadingStyle = Style.Spinner;
    /** Whether the title is shown. */
    public boolean titleShown;
    public CharSequence title;
    private final TextView titleView;

    public LoadingPopupView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new ProgressBar(context));
        titleView = new TextView(context);
        content.addView(titleView);
        addView(content);
    }

    /** Lays the content out again. */
    public void relayout() {
        requestLayout();
    }

    /** Shows the current title, hidden while it is empty. */
    public void setup() {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
