/*
 * Checks ShapeBlurView's pre-draw pass against a real 400 by 200 layout over a red window
 * background. NATIVE graphics mode makes Robolectric render real pixels, so the downsampled bitmap
 * can be read back pixel by pixel.
 */
package com.chat.base.views.blurview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Before a frame the blur view copies the window behind it, downsampled, into its blurred bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeBlurViewTest {

    @Test
    public void aFrameBlursTheWindowBehindAndRadiusZeroTurnsItOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.RED);
        ShapeBlurView blur = new ShapeBlurView(activity, null);
        // The fixed 400 by 200 size sets the bitmap's size: the pass below makes it 100 pixels
        // wide, a quarter of 400.
        root.addView(blur, new FrameLayout.LayoutParams(400, 200));
        activity.setContentView(root);
        root.measure(400, 200);
        root.layout(0, 0, 400, 200);
        // The view blurs the window's root view, not its direct parent.
        assertSame(root.getRootView(), blur.target);

        // Calling the listener directly runs the pass that would run before a frame is drawn.
        new BlurPreDrawListener(blur).onPreDraw();
        assertNotNull(blur.shader);
        assertEquals(100, blur.blurredBitmap.getWidth());
        assertEquals(Color.RED, blur.blurredBitmap.getPixel(50, 25));
        // drawingCount is back at zero once the pass returns.
        assertEquals(0, ShapeBlurView.drawingCount);

        // A radius of 0 turns blurring off, and the next pass releases the bitmap.
        blur.blurRadius = 0f;
        new BlurPreDrawListener(blur).onPreDraw();
        assertNull(blur.blurredBitmap);
    }
}
