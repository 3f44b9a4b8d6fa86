/*
 * Click listener for an image viewer's popup menu that binds the menu owner, a TripleHolder and an
 * action code. holder.first is unboxed as an Integer passed to the viewer's menu listener,
 * holder.second is passed as text to saveImage, and holder.third is the viewer. Forward, locate
 * and collect are skipped when the viewer has no imageMenuListener, but the menu is still
 * dismissed. holder.first must be a non-null Integer for those actions, since unboxing a null
 * throws.
 */
package app.popup;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
  public final int action;
  public final app.chat.menu.MessageHandler owner;
  public final com.bumptech.glide.load.engine.TripleHolder holder;

  public ViewClickListener(app.chat.menu.MessageHandler owner, com.bumptech.glide.load.engine.TripleHolder holder, int action) {
    this.action = action;
    this.owner = owner;
    this.holder = holder;
  }

  /**
   * Action 0 forwards, 1 saves, 2 locates and closes the viewer, and any other value collects.
   * Every action first runs the menu's dismissAction. holder.third is always cast to
   * CustomImageViewerPopup.
   */
  public final void onClick(View v) {
    switch (action) {
      case 0:
        ((popup.MenuPopup) owner.delegate).dismissAction.run();
        msgmenu.MsgActionListener forwardListener = (((com.chat.base.views.CustomImageViewerPopup) holder.third)).imageMenuListener;
        if (forwardListener != null) {
          forwardListener.forwardMessage((Integer) holder.first);
        }
        break;
      case 1:
        ((popup.MenuPopup) owner.delegate).dismissAction.run();
        // String.valueOf turns a null holder.second into the text "null".
        com.chat.base.views.CustomImageViewerPopup.saveImage((com.chat.base.views.CustomImageViewerPopup) holder.third, String.valueOf(holder.second));
        break;
      case 2:
        ((popup.MenuPopup) owner.delegate).dismissAction.run();
        com.chat.base.views.CustomImageViewerPopup viewer = ((com.chat.base.views.CustomImageViewerPopup) holder.third);
        if (viewer.imageMenuListener != null) {
          viewer.imageMenuListener.jumpToMessage((Integer) holder.first);
        }
        // Closes the viewer even when no listener is set.
        viewer.dismiss();
        break;
      default:
        ((popup.MenuPopup) owner.delegate).dismissAction.run();
        msgmenu.MsgActionListener favoriteListener = (((com.chat.base.views.CustomImageViewerPopup) holder.third)).imageMenuListener;
        if (favoriteListener != null) {
          favoriteListener.addToFavorites((Integer) holder.first);
        }
    }
  }
}
