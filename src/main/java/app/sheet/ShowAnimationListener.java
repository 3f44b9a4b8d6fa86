/*
 * Clears a sheet controller's show animator when that animator finishes or is cancelled, and on
 * finish takes the container off its hardware layer if the controller asked for one.
 */
package app.sheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends a sheet's show animation (kind 0): the animator is dropped and a hardware layer used for it
 * is removed.
 */
public final class ShowAnimationListener extends AnimatorListenerAdapter {
    public final SheetController controller;
    public final int kind;

    public ShowAnimationListener(SheetController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The identity check leaves the field alone when a newer show animator has already
        // replaced the one that finished.
        if (controller.showAnimator == animation) {
            controller.showAnimator = null;
        }
        if (controller.hardwareLayer && controller.container != null) {
            controller.container.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (controller.showAnimator == animation) {
            controller.showAnimator = null;
        }
    }
}
