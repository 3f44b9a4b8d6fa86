package popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.chat.base.ui.components.ActionBarPopupWindow;

/**
 * End of a popup window's entrance animation (kind 0): the window forgets the finished animator,
 * so its next show builds a new one.
 */
public final class PopupAnimatorListener extends AnimatorListenerAdapter {
    public final ActionBarPopupWindow window;
    public final int kind;

    public PopupAnimatorListener(ActionBarPopupWindow window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (window.animatorSet == animation) {
            window.animatorSet = null;
        }
    }
}
