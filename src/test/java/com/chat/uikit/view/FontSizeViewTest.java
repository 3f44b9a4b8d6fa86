/*
 * Builds the font size screen, taps the scale at its fourth step, and checks the chosen index, the
 * stored preference and the preview's size.
 */
package com.chat.uikit.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.chat.base.config.PreferencesStore;
import com.chat.uikit.setting.WKSetFontSizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The font size screen's scale: lifting the finger over a step applies and keeps that step. */
@RunWith(RobolectricTestRunner.class)
public class FontSizeViewTest {

    private static FontSizeView scaleOf(WKSetFontSizeActivity activity) {
        // The scale is taken as the second child of the preview text's parent.
        android.view.ViewGroup root = (android.view.ViewGroup) activity.previewTv.getParent();
        return (FontSizeView) root.getChildAt(1);
    }

    @Test
    public void liftingOverAStepAppliesItsSize() {
        WKSetFontSizeActivity activity = Robolectric.buildActivity(WKSetFontSizeActivity.class).setup().get();
        FontSizeView scale = scaleOf(activity);
        // Lays the scale out at 1080 by 300 so its step points have positions; the taps go at step
        // 3's x and at mid-height 150.
        scale.layout(0, 0, 1080, 300);
        float x = ((android.graphics.Point) scale.stepPoints.get(3)).x;
        long t = SystemClock.uptimeMillis();
        scale.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 150, 0));
        scale.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 150, 0));
        assertEquals(3, scale.selectedIndex);
        assertEquals("3", PreferencesStore.getInstance().getString("font_size_position"));
        // Index 3 is expected two steps above STANDARD_SP. Text size in pixels divided by
        // scaledDensity gives sp, within 0.01.
        assertEquals(WKSetFontSizeActivity.STANDARD_SP + 2 * WKSetFontSizeActivity.STEP_SP,
                activity.previewTv.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }
}
