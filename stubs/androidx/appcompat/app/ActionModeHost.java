// Stand-in for AppCompat's delegate internals (package-private in AppCompat): the parts of an action mode's host its callback wrapper reads and clears.
package androidx.appcompat.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class ActionModeHost {
    public ViewGroup subDecor;
    public Window window;
    public PopupWindow actionModePopup;
    /** Shows actionModePopup; posted on the window's decor view. */
    public Runnable showActionModePopup;
    public View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnimator;
    /** The AppCompatCallback told when a support action mode starts and finishes. */
    public Object callback;
    public ActionMode actionMode;
    /** Times an action mode has finished on this host. */
    public int finishedModes;

    /** Called once the action mode is gone. */
    public void onActionModeFinished() {
        finishedModes++;
    }
}
