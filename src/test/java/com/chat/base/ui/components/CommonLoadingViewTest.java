/*
 * Checks that each of CommonLoadingView's animators writes only its own field: at its halfway
 * point, the scale animator for circle 2 moves innerScale. The alpha animator for circle 1 sets
 * outerAlpha and the outer paint's alpha while the red of the base colour stays intact.
 */
package com.chat.base.ui.components;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonLoadingViewTest {

    @Test
    public void eachAnimatorMovesItsOwnCircleAndAlphaRecoloursIt() {
        CommonLoadingView view = new CommonLoadingView(RuntimeEnvironment.getApplication());
        // The running set is cancelled first so it cannot overwrite the fields being checked.
        view.animatorSet.cancel();
        view.outerScale = 0f;
        view.innerAlpha = 1f;
        view.setBaseColor(Color.RED);
        // Halfway through the scale animator for circle 2 gives innerScale 0.5 while outerScale
        // keeps the 0 set above.
        view.createScaleAnimator(2, 0).setCurrentFraction(0.5f);
        view.createAlphaAnimator(1, 0).setCurrentFraction(0.25f);
        assertEquals(0.5f, view.innerScale, 0.01f);
        assertEquals(0f, view.outerScale, 0f);
        assertEquals(view.outerAlpha, Color.alpha(view.outerPaint.getColor()) / 255f, 0.01f);
        assertEquals(Color.red(Color.RED), Color.red(view.outerPaint.getColor()));
        assertEquals(1f, view.innerAlpha, 0f);
    }
}
