package app.sheet;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * The open state of a bottom sheet: its views, the pending show, the running animators and the
 * dim behind it.
 */
public class SheetController {
    public SheetContainer container;
    public SheetView sheetView;
    public CubicBezierInterpolator interpolator = CubicBezierInterpolator.EASE_OUT_QUINT;
    /** The show posted last; only it may run. */
    public Runnable pendingShow;
    public boolean dismissed;
    public boolean hardwareLayer;
    public ValueAnimator progressAnimator;
    public AnimatorSet showAnimator;
    /** How far the sheet is open, 0 to 1. */
    public float progress;
    public final ColorDrawable dimTarget = new ColorDrawable(Color.BLACK);
    public boolean dimEnabled = true;
    public int dimAmount = 0x33;
    public boolean offsetExtra;
    public int extraOffsetPx;

    public int extraOffset() {
        return extraOffsetPx;
    }
}
