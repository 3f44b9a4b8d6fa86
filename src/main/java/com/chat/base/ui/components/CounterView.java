package com.chat.base.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Badge that shows an unread or pending count.
 */
public class CounterView extends TextView {
    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
