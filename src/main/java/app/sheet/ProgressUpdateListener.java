package app.sheet;

import android.animation.ValueAnimator;

/**
 * Keeps a sheet's open progress in step with its animator (kind 1: opening).
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SheetController controller;
    public final int kind;

    public ProgressUpdateListener(SheetController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        controller.progress = (float) animation.getAnimatedValue();
    }
}
