// Stand-in for the RLottie frame task: the drawable whose next frame it renders.
package org.telegram.ui.Components;

public final class FrameTask {
    public final RLottieDrawable drawable;

    public FrameTask(RLottieDrawable drawable) {
        this.drawable = drawable;
    }
}
