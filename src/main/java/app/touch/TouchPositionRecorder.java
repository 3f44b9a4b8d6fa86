package app.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers where the last touch on a view went down, in slot 0 of the shared array, so a long
 * click can open something there. Kind 2 stores screen coordinates (a popup menu is shown at
 * them); kinds 3 and 4 (text selection on a bubble and on its text) store coordinates inside the
 * view. The touch is never consumed.
 */
public final class TouchPositionRecorder implements View.OnTouchListener {
    public final float[][] point;
    public final int kind;

    public TouchPositionRecorder(float[][] point, int kind) {
        this.point = point;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (kind == 2) {
                point[0] = new float[]{event.getRawX(), event.getRawY()};
            } else {
                point[0] = new float[]{event.getX(), event.getY()};
            }
        }
        return false;
    }
}
