package shared;

import android.animation.ValueAnimator;

import com.chat.base.ui.components.CommonLoadingView;

/**
 * Feeds one animator of a CommonLoadingView into the view: layer 1 is the outer circle, any other
 * layer the inner one; kind 0 sets that circle's alpha (and its paint colour), kind 1 its scale.
 */
public final class LoadingAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CommonLoadingView view;
    public final int layer;
    public final int kind;

    public LoadingAnimationListener(CommonLoadingView view, int layer, int kind) {
        this.view = view;
        this.layer = layer;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        if (kind == 0) {
            if (layer == 1) view.outerAlpha = value;
            else view.innerAlpha = value;
            view.updateColors();
        } else {
            if (layer == 1) view.outerScale = value;
            else view.innerScale = value;
        }
        view.invalidate();
    }
}
