package com.chat.base.views;

import android.animation.ValueAnimator;

import com.chat.base.ui.components.FlatCheckBox;

/**
 * Moves a FlatCheckBox's check progress along with its animator and redraws the box. kind is the
 * caller's tag (FlatCheckBox passes 12); every kind does the same.
 */
public final class CheckBoxAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final FlatCheckBox box;
    public final int kind;

    public CheckBoxAnimatorListener(FlatCheckBox box, int kind) {
        this.box = box;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        box.progress = (float) animation.getAnimatedValue();
        box.invalidate();
    }
}
