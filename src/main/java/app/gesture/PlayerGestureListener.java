package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.dispatch.DispatchTask;

/**
 * Gestures on the video player (kind 3): a confirmed single tap is a click on the player.
 */
public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Object owner;
    public final int kind;

    public PlayerGestureListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (owner instanceof DispatchTask && ((DispatchTask) owner).target instanceof View) {
            return ((View) ((DispatchTask) owner).target).performClick();
        }
        return false;
    }
}
