package com.chat.base.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view whose text can change with a fade; a change that has to wait is kept in pendingText
 * until a runnable applies it.
 */
public class AnimatedTextView extends TextView {
    public CharSequence pendingText;
    public boolean pendingAnimated;

    public AnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyText(CharSequence text, boolean animated) {
        setText(text);
        if (animated) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(150).start();
        }
    }
}
