/*
 * Global layout listener that compares the window's visible frame with the screen height from
 * UiUtils.displayMetrics and reports keyboard state to the dispatcher. While the keyboard counts
 * as shown it sends adjustKeyboardHeight(1) on every layout pass; it sends 0 only once, on the
 * change from shown to hidden. keyboardShown carries the previous state between passes.
 */
package app.popup;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final com.chat.base.common.CallbackDispatcher listener;
  public final View rootView;
  public boolean keyboardShown;

  public KeyboardVisibilityListener(View rootView, com.chat.base.common.CallbackDispatcher listener) {
    this.rootView = rootView;
    this.listener = listener;
  }

  public final void onGlobalLayout() {
    Rect rect = new Rect();
    this.rootView.getWindowVisibleDisplayFrame(rect);
    // Example: screen height 2000 and visible frame 1400 give 0.7, below 0.8, so the keyboard
    // counts as shown.
    int visibleHeight = rect.bottom - rect.top;
    // The keyboard is treated as shown when the visible frame is below 80% of the screen height.
    boolean visible = visibleHeight / (double) UiUtils.displayMetrics.heightPixels < 0.8D;

    try {
      Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
      Object dimens = dimenClass.newInstance();
      int heightId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimens).toString());
      appcontext.AppContextHolder.instance.getContext().getResources().getDimensionPixelSize(heightId);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Saved before the update so hiding is reported only when the previous pass saw the keyboard.
    boolean shown = this.keyboardShown;
    if (visible) {
      this.keyboardShown = true;
      this.listener.adjustKeyboardHeight(1);
    } else {
      if (shown) {
        this.listener.adjustKeyboardHeight(0);
      }
      this.keyboardShown = false;
    }

  }
}
