// Stand-in for the RLottie drawable (a native Lottie engine, not served): a plain animatable drawable.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public class RLottieDrawable extends Drawable implements Animatable {
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** Native animation handle (none here), frame number, pending frame and its time. */
    public long nativePtr;
    public int currentFrame;
    public Object pendingFrame;
    public long pendingFrameTime;
    public final Runnable invalidateRunnable = this::invalidateSelf;
    private final int width;
    private final int height;
    private boolean running;

    public RLottieDrawable(Context context, int rawRes, String name, int width, int height, boolean precache) {
        this.width = width;
        this.height = height;
    }

    /** Renders a frame of the native animation; the stand-in has no engine to render with. */
    public static void renderFrame(long handle, int frame, long time) {
    }

    @Override public void start() { running = true; invalidateSelf(); }
    @Override public void stop() { running = false; }
    @Override public boolean isRunning() { return running; }
    @Override public int getIntrinsicWidth() { return width; }
    @Override public int getIntrinsicHeight() { return height; }
    @Override public void draw(Canvas canvas) {}
    @Override public void setAlpha(int alpha) {}
    @Override public void setColorFilter(ColorFilter colorFilter) {}
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
