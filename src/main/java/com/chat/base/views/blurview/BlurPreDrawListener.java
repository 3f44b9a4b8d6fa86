/*
 * Before each frame, redraws the part of a target view that lies behind a ShapeBlurView into a
 * downscaled bitmap, then blurs it for the blur view to paint. It reads and writes the blur view's
 * fields directly. Bitmaps are sized from the view's size and downsample factor, and they are
 * reallocated, with the renderer prepared again, when that size changes. The target is then drawn
 * shifted by the view's offset, and input is blurred into blurredBitmap behind a new shader.
 * onPreDraw returns true on every path, so the frame is never cancelled.
 */
package com.chat.base.views.blurview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewTreeObserver;

public final class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ShapeBlurView blurView;

    public BlurPreDrawListener(ShapeBlurView blurView) {
        this.blurView = blurView;
    }

    @Override
    public boolean onPreDraw() {
        int[] locations = new int[2];
        ShapeBlurView currentBlurView = this.blurView;
        BlurRenderer renderer = currentBlurView.renderer;
        Bitmap oldBitmap = currentBlurView.blurredBitmap;
        View targetView = currentBlurView.target;
        if (targetView != null && currentBlurView.isShown()) {
            if (currentBlurView.blurRadius == 0.0F) {
                currentBlurView.resetBlur();
                return true;
            }

            float blurRadius = currentBlurView.blurRadius / currentBlurView.downsampleFactor; //缩比图模糊
            float downSampleFactor = currentBlurView.downsampleFactor;
            // Radii above 25 are capped, and the excess moves into the downsampling. For example,
            // radius 100 with factor 2 gives 50, so the factor becomes 2*50/25 = 4 and the radius
            // 25, which still covers about 100 screen pixels.
            if (blurRadius > 25.0F) {
                downSampleFactor = currentBlurView.downsampleFactor * blurRadius / 25.0F;
                blurRadius = 25.0F;
            }

            int width = currentBlurView.getWidth();
            int height = currentBlurView.getHeight();
            // Clamping to 1 keeps the bitmap at least 1x1, since createBitmap rejects zero sizes.
            int scaledWidth = Math.max(1, (int) ((float) width / downSampleFactor));
            int scaledHeight = Math.max(1, (int) ((float) height / downSampleFactor));
            // Bitmaps are reallocated only when one is missing or the downscaled size differs.
            // Otherwise the existing pair is reused every frame.
            if (currentBlurView.blurCanvas == null || currentBlurView.blurredBitmap == null || currentBlurView.blurredBitmap.getWidth() != scaledWidth || currentBlurView.blurredBitmap.getHeight() != scaledHeight) {
                currentBlurView.releaseBitmaps();
                boolean blurOk = false;

                try {
                    currentBlurView.inputBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                    if (currentBlurView.inputBitmap != null) {
                        currentBlurView.blurCanvas = new Canvas(currentBlurView.inputBitmap);
                        currentBlurView.blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                        if (currentBlurView.blurredBitmap != null) {
                            blurOk = true;
                        }
                    }
                } catch (Throwable e) {
                    // allocation failures are handled below by resetting the blur
                }

                if (!blurOk) {
                    currentBlurView.resetBlur();
                    return true;
                }

                // If the renderer cannot prepare for the new input, the frame is skipped without
                // drawing or blurring.
                if (!renderer.prepare(currentBlurView.getContext(), currentBlurView.inputBitmap, blurRadius)) {
                    return true;
                }
            }

            // oldBitmap was read before any reallocation, so a new output bitmap forces an
            // invalidate below even when the view is not dirty.
            boolean bitmapsReplaced = currentBlurView.blurredBitmap != oldBitmap;
            targetView.getLocationOnScreen(locations);
            // dx and dy end up as the blur view's offset inside the target.
            int minusTargetX = -locations[0];
            int minusTargetY = -locations[1];
            currentBlurView.getLocationOnScreen(locations);
            int dy = minusTargetY + locations[1];
            int dx = minusTargetX + locations[0];
            // Masking with 16777215 keeps only the low 24 RGB bits, so the input is cleared to the
            // overlay's colour at zero alpha.
            currentBlurView.inputBitmap.eraseColor(currentBlurView.overlayColor & 16777215);
            int saveCount = currentBlurView.blurCanvas.save();
            // isDrawing and the static drawingCount mark a capture in progress. The finally block
            // resets them and restores the canvas even when StopException ends the drawing early.
            currentBlurView.isDrawing = true;
            ShapeBlurView.drawingCount++;
            try {
                // Maps the full view size onto the smaller bitmap. For example, a 300-pixel width
                // with a 75-pixel bitmap gives a scale of 0.25.
                currentBlurView.blurCanvas.scale(1.0F * currentBlurView.inputBitmap.getWidth() / currentBlurView.getWidth(), 1.0F * currentBlurView.inputBitmap.getHeight() / currentBlurView.getHeight());
                currentBlurView.blurCanvas.translate(-dx, -dy);
                if (targetView.getBackground() != null) {
                    targetView.getBackground().draw(currentBlurView.blurCanvas);
                }

                targetView.draw(currentBlurView.blurCanvas);
            } catch (ShapeBlurView.StopException ignored) {
                // drawing of the target was stopped early
            } finally {
                currentBlurView.isDrawing = false;
                ShapeBlurView.drawingCount--;
                currentBlurView.blurCanvas.restoreToCount(saveCount);
            }

            Bitmap input = currentBlurView.inputBitmap;
            Bitmap output = currentBlurView.blurredBitmap;
            // The shader wraps the output bitmap, which the following blur call then fills from
            // the freshly drawn input.
            currentBlurView.shader = new BitmapShader(output, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            renderer.blur(input, output);
            if (bitmapsReplaced || currentBlurView.dirty) {
                currentBlurView.invalidate();
            }

        }

        return true;
    }
}
