package com.chat.base.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Countdown shown on a secret (burn after reading) message once it has been downloaded.
 */
public class SecretDeleteTimer extends TextView {
    public SecretDeleteTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
