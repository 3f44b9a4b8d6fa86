package app.popup

import android.os.Message
import android.view.View

import com.chat.base.act.PlayVideoActivity
import com.chat.base.ui.components.SwitchView
import com.effective.android.panel.view.PanelSwitchLayout
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.bottomsheet.InsetBottomSheetDialog
import com.google.android.material.internal.NavigationMenuItemView
import com.google.android.material.internal.NavigationPresenterState
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarMenuView
import com.google.android.material.navigation.NavigationBarView
import androidx.appcompat.view.menu.MenuBuilder
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.impl.BottomListPopupView

import androidx.appcompat.app.ButtonDialogController
import inputbar.InputBarHolder

/**
 * `action` fixes the type `target` is cast to, and a wrong pairing throws ClassCastException. Any
 * action value not listed falls into the drawer branch.
 */
class PopupClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            ACTION_DISMISS_BOTTOM_LIST -> (target as BottomListPopupView).dismiss()
            ACTION_SWITCH_EMOTION -> {
                PanelSwitchLayout.togglePanel(target as PanelSwitchLayout, view)
                PanelSwitchLayout.switchToPanel(target, 3)
            }
            ACTION_DISMISS_BOTTOM_SHEET -> {
                val dialog = target as InsetBottomSheetDialog
                // It cancels only when cancelable is set and the dialog is showing. The theme's
                // windowCloseOnTouchOutside is read once, cached in canceledOnTouchOutside with
                // canceledOnTouchOutsideSet marking it read, and defaults to true when the theme
                // sets nothing.
                if (dialog.cancelable && dialog.isShowing) {
                    if (!dialog.canceledOnTouchOutsideSet) {
                        val attr = dialog.context.obtainStyledAttributes(
                            intArrayOf(android.R.attr.windowCloseOnTouchOutside)
                        )
                        dialog.canceledOnTouchOutside = attr.getBoolean(0, true)
                        attr.recycle()
                        dialog.canceledOnTouchOutsideSet = true
                    }
                    if (dialog.canceledOnTouchOutside) dialog.cancel()
                }
            }
            ACTION_SELECT_NAV_MENU_ITEM -> {
                val menuItemView = view as NavigationMenuItemView
                val menuView = target as NavigationPresenterState
                // The flag is raised for the duration of the menu call and lowered afterwards,
                // whatever the outcome.
                menuView.adapter?.updateSuspended = true
                val itemData = menuItemView.itemData
                // The menu view is no MenuPresenter, so none is passed; a navigation item opens no submenu here.
                var invoked = menuView.menu.performItemAction(itemData, null, 0)
                // The adapter checks the item only when the item is checkable and performItemAction returned true.
                // Otherwise invoked is cleared, so the menu view is not refreshed.
                if (itemData != null && itemData.isCheckable && invoked) {
                    menuView.adapter.setCheckedItem(itemData)
                } else {
                    invoked = false
                }
                menuView.adapter?.updateSuspended = false
                if (invoked) {
                    menuView.updateMenuView(false)
                }
            }
            ACTION_SELECT_NAV_BAR_ITEM -> {
                val item = (view as NavigationBarItemView).getItemData()
                val menuView = target as NavigationBarMenuView
                // The item is checked here only when performItemAction returns false. The menu is
                // the bar's own; the bar's presenter is private, and a bar has no submenus for it.
                if (!((menuView.parent as NavigationBarView).menu as MenuBuilder).performItemAction(item, null, 0)) {
                    item!!.setChecked(true)
                }
            }
            ACTION_DISMISS_IMAGE_VIEWER -> (target as ImageViewerPopupView).dismiss()
            ACTION_CONFIRM_DIALOG_CLICK -> {
                val dialog = target as ButtonDialogController
                val message = when {
                    // Buttons are matched by identity. Message.obtain copies the stored message,
                    // so the original can be sent again on later clicks.
                    view === dialog.firstButton -> dialog.firstButtonMessage?.let { Message.obtain(it) }
                    view === dialog.secondButton -> dialog.secondButtonMessage?.let { Message.obtain(it) }
                    view === dialog.thirdButton -> dialog.thirdButtonMessage?.let { Message.obtain(it) }
                    else -> null
                }
                message?.sendToTarget()
                // Message 1 with dialogInterface is sent on every click, after any button message.
                dialog.handler.obtainMessage(1, dialog.dialogInterface).sendToTarget()
            }
            ACTION_TOGGLE_SWITCH_VIEW -> {
                val switchView = target as SwitchView
                switchView.setChecked(!switchView.checked, true)
            }
            ACTION_TOGGLE_PLAYBACK -> {
                val activity = target as ExpandedControllerActivity
                // The click is ignored unless the clicked button is clickable, and a null session
                // ends it. The activity keeps its button and its queue private; its public media
                // client toggles playback.
                if (view.isClickable) {
                    val session = activity.uiMediaController.remoteMediaClient ?: return
                    Preconditions.checkMainThread("Must be called from the main thread.")
                    // A session without media has nothing to toggle.
                    if (session.hasMediaSession()) {
                        session.togglePlayback()
                    }
                }
            }
            ACTION_ENTER_FULLSCREEN -> {
                val activity = target as PlayVideoActivity
                // resolveByClick runs only when getIsLand() is not 1, and always before the
                // fullscreen switch.
                if (activity.orientationUtils.getIsLand() != 1) {
                    activity.orientationUtils.resolveByClick()
                }
                activity.videoPlayer.startWindowFullscreen(activity, true, true)
            }
            ACTION_FOCUS_INPUT -> {
                val holder = target as InputBarHolder
                // With forwardClick set, the click passes to clickListener (nothing happens if it
                // is null). Otherwise focus moves to the input view.
                if (holder.forwardClick) {
                    holder.clickListener?.onClick(view)
                } else {
                    holder.inputBar.inputView.requestFocus()
                }
            }
            ACTION_CANCEL_BOTTOM_POPUP -> {
                val popup = target as BottomPopupView
                // dismiss() is called only while popupInfo is non-null.
                if (popup.popupInfo != null) {
                    popup.dismiss()
                }
            }
            else -> {
                val popup = target as DrawerPopupView
                if (popup.popupInfo != null) {
                    popup.dismiss()
                }
            }
        }
    }

    companion object {
        const val ACTION_DISMISS_BOTTOM_LIST: Int = 0
        const val ACTION_SWITCH_EMOTION: Int = 1
        const val ACTION_DISMISS_BOTTOM_SHEET: Int = 2
        const val ACTION_SELECT_NAV_MENU_ITEM: Int = 3
        const val ACTION_SELECT_NAV_BAR_ITEM: Int = 4
        const val ACTION_DISMISS_IMAGE_VIEWER: Int = 5
        const val ACTION_CONFIRM_DIALOG_CLICK: Int = 6
        const val ACTION_TOGGLE_SWITCH_VIEW: Int = 7
        const val ACTION_TOGGLE_PLAYBACK: Int = 8
        const val ACTION_ENTER_FULLSCREEN: Int = 9
        const val ACTION_FOCUS_INPUT: Int = 10
        const val ACTION_CANCEL_BOTTOM_POPUP: Int = 11
        /**
         * This value has no branch of its own; it reaches the final else, which expects a
         * DrawerPopupView.
         */
        const val ACTION_CANCEL_DRAWER_POPUP: Int = 12
    }
}
