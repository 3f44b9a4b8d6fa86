// Stand-in for the RLottie image view (not served): shows an RLottieDrawable and starts it when attached.
package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RLottieImageView extends ImageView {
    /** The drawable, whether the view is attached, and whether it should play. */
    public RLottieDrawable drawable;
    public boolean attachedToWindow;
    public boolean playing;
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
        this.drawable = drawable;
        setImageDrawable(drawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        if (playing && drawable != null) {
            drawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        if (drawable != null) {
            drawable.stop();
        }
    }
}
