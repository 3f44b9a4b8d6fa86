/*
 * Linear layout that serves as the chat input's emoji panel, adding no behaviour of its own.
 */
package com.chat.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The chat input's emoji panel.
 */
public class EmojiPanelView extends LinearLayout {
    public EmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
