/*
 * Wraps the popup menu window so that dismissing it also tidies up after it. On dismiss it runs
 * the inherited pre-dismiss step, resets an optional background view to transparent, and releases
 * its host PopupManager's reference to it, but only while the host still points at this window.
 */
package app.popup;

import android.view.View;

import com.chat.base.ui.components.ActionBarPopupWindow;
import app.dispatch.MultiActionCallback;
import app.res.ColorResolver;

import cn.txjdsk.tongxin.R;

import com.chat.uikit.user.UserDetailActivity;

public final class MenuPopupWindow extends ActionBarPopupWindow {
    public final PopupManager host;
    public final MultiActionCallback backgroundTarget;

    public MenuPopupWindow(PopupManager host, PopupKeyTouchLayout contentView, MultiActionCallback backgroundTarget) {
        super(contentView);
        this.host = host;
        this.backgroundTarget = backgroundTarget;
    }

    @Override
    public void dismiss() {
        beforeDismiss();
        if (this.backgroundTarget != null) {
            // backgroundTarget's target must be a UserDetailActivity and its arg a View, or these
            // casts throw ClassCastException.
            UserDetailActivity activity = (UserDetailActivity) this.backgroundTarget.target;
            View background = (View) this.backgroundTarget.arg;
            background.setBackgroundColor(ColorResolver.getColor(activity, R.color.transparent));
        }
        PopupManager host = this.host;
        // A newer popup may already have replaced this one in host.popup, and leaving that
        // reference alone keeps the newer popup tracked.
        if (host.popup != this) {
            return;
        }
        host.popup = null;
    }
}
