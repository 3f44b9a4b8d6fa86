/*
 * Round progress spinner switched to indeterminate mode on creation, so it spins without a
 * progress value.
 */
package com.chat.base.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate round progress spinner.
 */
public class RadialProgressView extends ProgressBar {
    public RadialProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
