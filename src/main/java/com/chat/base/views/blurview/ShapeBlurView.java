package com.chat.base.views.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that shows a blurred copy of the target view behind it (by default the window's root
 * view). BlurPreDrawListener redraws the copy before every frame.
 */
public class ShapeBlurView extends View {
    /** How many blur views are drawing their target now; their own draw stops meanwhile. */
    public static int drawingCount;

    public final BlurRenderer renderer = new BlurRenderer();
    public float blurRadius = 10f;
    public float downsampleFactor = 4f;
    public int overlayColor = 0x00FFFFFF;
    public Bitmap inputBitmap;
    public Bitmap blurredBitmap;
    public Canvas blurCanvas;
    public BitmapShader shader;
    public View target;
    public boolean isDrawing;
    public boolean dirty;
    private final BlurPreDrawListener preDrawListener = new BlurPreDrawListener(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    /** Thrown by draw while this view draws its own target, to leave the target's draw early. */
    public static class StopException extends RuntimeException {
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the bitmaps and shader and redraws without blur. */
    public void resetBlur() {
        releaseBitmaps();
        invalidate();
    }

    public void releaseBitmaps() {
        if (inputBitmap != null) {
            inputBitmap.recycle();
            inputBitmap = null;
        }
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        blurCanvas = null;
        shader = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        target = getRootView();
        target.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        dirty = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (target != null) {
            target.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        releaseBitmaps();
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        if (isDrawing) {
            throw new StopException();
        }
        if (drawingCount > 0) {
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shader != null && blurredBitmap != null) {
            matrix.setScale((float) getWidth() / blurredBitmap.getWidth(), (float) getHeight() / blurredBitmap.getHeight());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            dirty = false;
        }
        paint.setShader(null);
        paint.setColor(overlayColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
