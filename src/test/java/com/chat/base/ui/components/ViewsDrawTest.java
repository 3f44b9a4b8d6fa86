/*
 * Renders FlatCheckBox and RadioCell into bitmaps in native graphics mode and judges them by
 * counting pixels near a colour in the middle band. draw measures with at most the given width and
 * 400 px of height, lays out, and paints over light grey. It also saves a PNG under target/, so
 * that directory must exist. count compares each pixel against a colour by the sum of its channel
 * differences.
 */
package com.chat.base.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The shared views draw what they say; each picture is also written to target/ to be looked at. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsDrawTest {
    /**
     * The opaque blue the checkbox's accent pixels are compared against.
     */
    private static final int ACCENT = 0xFF1E88E5;

    private static Bitmap draw(View view, int width, String png) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // The light grey background means uncovered pixels count as neither white nor accent.
        bitmap.eraseColor(Color.LTGRAY);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", png))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** Pixels of the bitmap's middle band within distance of color. */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Only the middle third of rows is scanned; for a 30-pixel-high bitmap, that is rows
            // 10 to 19.
            for (int y = bitmap.getHeight() / 3; y < bitmap.getHeight() * 2 / 3; y++) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts when its red, green and blue differences add up to under 30, and
                // alpha is ignored. Against pure red, a pixel of (250, 10, 5) gives 5 + 10 + 5 =
                // 20 and counts.
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 30) n++;
            }
        }
        return n;
    }

    @Test
    public void anUncheckedBoxIsWhiteWithAccentTextAndACheckedOneIsAccentWithWhiteText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlatCheckBox box = new FlatCheckBox(activity);
        box.setText("All");
        Bitmap unchecked = draw(box, 600, "flat-checkbox-unchecked.png");
        int whiteBefore = count(unchecked, Color.WHITE);
        int accentBefore = count(unchecked, ACCENT);
        // Unchecked means more white than accent, with some accent present from the text.
        assertTrue(whiteBefore > accentBefore && accentBefore > 0);

        box.setChecked(true);
        Bitmap checked = draw(box, 600, "flat-checkbox-checked.png");
        // Checked flips the balance: more accent than white, with white text still present.
        assertTrue(count(checked, ACCENT) > count(checked, Color.WHITE) && count(checked, Color.WHITE) > 0);
    }

    @Test
    public void aRadioCellShowsItsTextInItsColourAndReportsItsCheck() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadioCell cell = new RadioCell(activity);
        // The cell is set checked through setText's second argument, as the isChecked assertion
        // below requires.
        cell.setText("Normal", true);
        cell.setTextColor(Color.RED);
        assertTrue(count(draw(cell, 600, "radio-cell.png"), Color.RED) > 0);
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        cell.onInitializeAccessibilityNodeInfo(info);
        assertTrue(info.isChecked());
        // The cell reports itself to accessibility as a RadioButton.
        assertEquals("android.widget.RadioButton", info.getClassName());
    }
}
