// Stand-in for the RLottie image view (not served): shows an RLottieDrawable and starts it when attached.
package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RLottieImageView extends ImageView {
    /** The drawable, whether the view is attached, and whether it should play. */
    public RLottieDrawable a;
    public boolean c;
    public boolean d;
    private boolean autoRepeat = true;

    public RLottieImageView(Context context) {
        super(context);
    }

    public RLottieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoRepeat(boolean repeat) {
        this.autoRepeat = repeat;
    }

    public void setAnimation(RLottieDrawable drawable) {
        this.a = drawable;
        setImageDrawable(drawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        c = true;
        if (d && a != null) {
            a.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        c = false;
        if (a != null) {
            a.stop();
        }
    }
}
