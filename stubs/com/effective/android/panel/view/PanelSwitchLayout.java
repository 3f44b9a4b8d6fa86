// Stand-in for PanelSwitchHelper's PanelSwitchLayout (not served): the input root that shows one panel at a time.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class PanelSwitchLayout extends LinearLayout {
    /** No panel, the keyboard, or the panel bound to a trigger view's id. */
    public static final int NONE = -1;
    public static final int KEYBOARD = 0;

    public int panelId = NONE;

    public PanelSwitchLayout(Context context) {
        super(context);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The trigger view toggles its panel: shown when another one shows, the keyboard when it shows. */
    public static void togglePanel(PanelSwitchLayout layout, View trigger) {
        switchToPanel(layout, layout.panelId == trigger.getId() ? KEYBOARD : trigger.getId());
    }

    /** Switches to the panel. */
    public static void switchToPanel(PanelSwitchLayout layout, int panelId) {
        layout.panelId = panelId;
        layout.requestLayout();
    }
}
