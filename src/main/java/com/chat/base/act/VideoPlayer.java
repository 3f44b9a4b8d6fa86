/*
 * A FrameLayout that offers each touch first to a GestureDetector set through the static
 * setGestureDetector; events the detector leaves unconsumed get the normal FrameLayout handling.
 */
package com.chat.base.act;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The video player view; touches go to its gesture detector once one is installed.
 */
public class VideoPlayer extends FrameLayout {
    private GestureDetector gestureDetector;

    public VideoPlayer(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier detector; null returns the view to plain FrameLayout touch handling.
     */
    public static void setGestureDetector(VideoPlayer player, GestureDetector detector) {
        player.gestureDetector = detector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
