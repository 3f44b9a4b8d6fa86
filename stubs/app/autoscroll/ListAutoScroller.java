// Stand-in for AndroidX ListViewAutoScrollHelper's private state: the list, its scroll ramp and the animation flags.
package app.autoscroll;

import android.view.View;
import android.widget.ListView;

public class ListAutoScroller {
    public final View target;
    public final ListView listView;
    public final ClampedScroller scroller = new ClampedScroller();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancelTouch;

    public ListAutoScroller(ListView listView) {
        this.target = listView;
        this.listView = listView;
    }

    /** Whether the list can still scroll the way the ramp moves it. */
    public boolean shouldAnimate() {
        float velocity = scroller.targetVelocity;
        return velocity != 0f && listView.canScrollList(velocity > 0 ? 1 : -1);
    }
}
