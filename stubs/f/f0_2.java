// Stand-in for a shortened appcompat piece (AppCompat's delegate internals): its window, and the close of its action menu.
package f;

import android.view.Window;

import androidx.appcompat.view.menu.p_2;

public class f0_2 {
    /** The window the delegate serves. */
    public Window l;
    private boolean closingActionMenu;

    /** Tells the window callback once that the action bar's menu panel closed. */
    public void r(p_2 menu) {
        if (closingActionMenu) {
            return;
        }
        closingActionMenu = true;
        Window.Callback callback = l != null ? l.getCallback() : null;
        if (callback != null && menu != null) {
            callback.onPanelClosed(108, menu);
        }
        closingActionMenu = false;
    }
}
