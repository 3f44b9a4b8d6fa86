// Stand-in for the RLottie frame task under a short name: the drawable whose next frame it renders.
package lottie;

import org.telegram.ui.Components.RLottieDrawable;

public final class FrameTask {
    public final RLottieDrawable drawable;

    public FrameTask(RLottieDrawable drawable) {
        this.drawable = drawable;
    }
}
