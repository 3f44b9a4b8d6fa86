package app.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.chat.base.ui.components.ActionBarPopupWindow;

/**
 * A popup layout that closes its popup on the back key or on a touch that nothing inside handles.
 */
public final class PopupKeyTouchLayout extends ActionBarPopupWindow.ActionBarPopupWindowLayout {
    public final PopupManager owner;

    public PopupKeyTouchLayout(PopupManager owner, Context context) {
        super(context, 0);
        this.owner = owner;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back event closes the popup, while one is open (the key-up comes after the
        // key-down closed it). Auto-repeats from a held key are ignored. The event is still passed
        // on either way.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && owner.popup != null) {
            owner.popup.close();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        // A down event that no child consumed counts as a tap on empty space and closes the popup.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !handled) {
            MenuPopupWindow popup = owner.popup;
            if (popup != null) {
                popup.close();
            }
        }
        return handled;
    }
}
