// Stand-in for a shortened appcompat piece (AppCompat's delegate internals): its window, and the close of its action menu.
package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public class AppCompatDelegateState {
    /** The window the delegate serves. */
    public Window window;
    private boolean closingActionMenu;

    /** Tells the window callback once that the action bar's menu panel closed. */
    public void checkCloseActionMenu(MenuBuilder menu) {
        if (closingActionMenu) {
            return;
        }
        closingActionMenu = true;
        Window.Callback callback = window != null ? window.getCallback() : null;
        if (callback != null && menu != null) {
            callback.onPanelClosed(108, menu);
        }
        closingActionMenu = false;
    }
}
