/*
 * Routes one view click to an action picked by the integer kind, which is fixed at construction,
 * with arg as the object that action works on. Each branch casts arg to the type it needs and then
 * calls into it or acts through it. The actions include dismissing dialogs, driving text-field end
 * icons and a date picker, copying a URL, hiding the keyboard before finishing, toggling a camera
 * torch, and starting a contact chooser with forwarded content. Nothing is stored between clicks.
 * Any kind without a branch of its own goes to ContactsFragment.handleClick.
 */
package app.click

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import android.os.Parcelable

import cn.txjdsk.tongxin.R

import callback.FinishWithOkAction
import appcontext.AppContextHolder
import helper.ForwardHelper
import helper.ObjectPair
import chatadapter.ChatAdapter
import provider.MessageItemProvider
import event.EventDispatcher
import app.popup.ListUtils

import com.chat.base.base.WKBaseFragment
import com.chat.base.config.ChatConfig
import com.chat.base.views.CustomImageViewerPopup
import com.chat.login.ui.WKWebLoginActivity
import com.chat.uikit.chat.ChatActivity
import com.chat.uikit.chat.ChooseChatActivity
import com.chat.uikit.chat.search.MessageRecordActivity
import com.chat.uikit.contacts.ChooseContactsActivity
import com.chat.uikit.contacts.FriendUIEntity
import com.chat.uikit.fragment.ContactsFragment
import com.chat.uikit.message.BackupRestoreMessageActivity
import com.chat.uikit.search.remote.GlobalActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.king.camera.scan.BaseCameraScanActivity
import com.king.camera.scan.BaseCameraScanFragment
import com.lorvevan.wukongim.entity.WKChannel

import java.util.ArrayList
import reflection.PrivateSteps

/**
 * kind selects the action, and arg must be the type that branch casts to. Any other type throws
 * ClassCastException when the view is clicked.
 */
class ClickListener(@JvmField val arg: Any?, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * Only kind 3 reads view, handing it to WKBaseFragment.handleClick, so a null view matters
     * only there.
     */
    override fun onClick(view: View?) {
        when (kind) {
            // Kind 0 is the one branch that accepts a null arg. The safe call then skips run and
            // the click does nothing.
            0 -> (arg as Runnable?)?.run()
            // Kinds 1 and 19 do the same thing: they dismiss arg as a Dialog.
            1 -> (arg as Dialog).dismiss()
            // the emoji fragment needs no action here
            2 -> {}
            3 -> WKBaseFragment.handleClick(arg as WKBaseFragment, view)
            // Both arguments come from the same currentItem, so the image passed matches the shown
            // page. On page 2 it passes 2 and images[2].
            4 -> (arg as CustomImageViewerPopup).onImageClick((arg.viewPager.currentItem), (arg.images[arg.viewPager.currentItem]))
            // The picker's confirm: its positive listeners get the selection, then it closes.
            5 -> {
                val selection = (arg as MaterialDatePicker<*>).selection
                // Every listener in the set that PrivateSteps.field returns for
                // onPositiveButtonClickListeners gets the one selection read above. The cast
                // assumes the set holds picker listeners that accept Any?.
                for (listener in PrivateSteps.field(arg, "onPositiveButtonClickListeners") as Set<MaterialPickerOnPositiveButtonClickListener<Any?>>) listener.onPositiveButtonClick(selection)
                arg.dismiss()
            }
            // The clear and refreshIconState happen only when an edit text is attached. With none,
            // the click does nothing.
            6 -> { if ((arg as com.google.android.material.textfield.ClearTextEndIcon).editText != null){ arg.editText?.text?.clear()
                arg.refreshIconState()
            }}
            7 -> (arg as com.google.android.material.textfield.DropdownEndIcon).showHideDropdown()
            8 -> { if ((arg as com.google.android.material.textfield.PasswordToggleEndIcon).editText != null){
                // The cursor end is saved before the swap so it can be put back afterwards. For
                // example, an end of 5 is restored with setSelection(5).
                val selection = (arg.editText?.selectionEnd)
                // A PasswordTransformationMethod means the text is masked, so removing it shows
                // the text. Any other method, null included, gets the mask, so each click flips
                // between the two states.
                if (arg.editText != null && arg.editText?.transformationMethod is PasswordTransformationMethod){
                    arg.editText!!.transformationMethod = null
                }else{ arg.editText?.transformationMethod = PasswordTransformationMethod.getInstance() }
                // TextView reports -1 when there is no selection, and that case is not restored.
                if (selection != null && selection >= 0){ (arg.editText?.setSelection(selection)) }
                arg.refreshIconState()
            } }
            9 -> BackupRestoreMessageActivity.handleClick(arg as BackupRestoreMessageActivity)
            10 -> {
                // Kind 10 copies the web_url from ChatConfig to the clipboard as plain text
                // labelled Label, then shows the copied string.
                val context: Context = arg as WKWebLoginActivity
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("Label", ChatConfig.getInstance().web_url))
                val msg = context.getString(R.string.copied)
                // The toast uses the application context from AppContextHolder rather than the activity,
                // and shows near the top, 400 px down.
                val toast = Toast.makeText(AppContextHolder.instance.getContext(), msg, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.TOP, 0, 400)
                toast.show()
            }
            11 -> {
                val activity = arg as GlobalActivity
                // When nothing has focus, a new View attached to no window is used so the call
                // below has a view to read a token from. That view's token is null.
                var currentFocus = activity.currentFocus
                if (currentFocus == null) {
                    currentFocus = View(activity)
                }
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                // The keyboard is asked to hide before finish, while the activity's window still
                // exists.
                activity.finish()
            }
            // Kinds 12 and 13 take the same path. The provider's adapter must be a ChatAdapter and
            // its chatContext a ChatActivity, or the cast throws.
            12 -> (((arg as MessageItemProvider).getAdapter() as ChatAdapter).chatContext as ChatActivity).handleMessageClick()
            13 -> (((arg as MessageItemProvider).getAdapter() as ChatAdapter).chatContext as ChatActivity).handleMessageClick()
            14 -> {
                val context: Context = arg as ChooseChatActivity
                val intent = Intent(context, ChooseContactsActivity::class.java)
                // Content to forward is read from the ForwardHelper instance. When it is null, the
                // chooser starts with no msgContentList extra.
                val contentList = ForwardHelper.instance.msgContentList
                if (contentList != null) {
                    intent.putParcelableArrayListExtra("msgContentList", contentList as ArrayList<Parcelable>)
                }
                context.startActivity(intent)
            }
            15 -> {
                val activity = arg as BaseCameraScanActivity<*>
                val camera = activity.cameraScan
                if (camera != null) {
                    // The torch flips from its current state: off gives enabled true, on gives
                    // false. With no cameraScan nothing happens.
                    val enabled = !camera.isTorchEnabled()
                    camera.enableTorch(enabled)
                    // The flashlight view is marked selected to match the torch. If flashlightId
                    // finds no view, only the torch changes.
                    activity.findViewById<View>(activity.flashlightId)?.isSelected = enabled
                }
            }
            16 -> {
                val fragment = arg as BaseCameraScanFragment<*>
                val camera = fragment.cameraScan
                if (camera != null) {
                    val enabled = !camera.isTorchEnabled()
                    camera.enableTorch(enabled)
                    // fragment.view is null when the fragment has no view, and then only the torch
                    // flips.
                    val flashlight = fragment.view?.findViewById<View>(fragment.flashlightId)
                    if (flashlight != null) {
                        flashlight.isSelected = enabled
                    }
                }
            }
            17 -> (arg as MessageRecordActivity).finish()
            18 -> { val list = ArrayList<WKChannel?>()
                // Collects the channel of each contact that is both checked and checkable. A
                // checked contact that cannot be checked is left out.
                if (ListUtils.isNotEmpty((arg as ChooseContactsActivity).contactList)) {
                    val size = (arg.contactList.size)
                    for (i in 0 until size) {
                        val contact = (arg.contactList[i] as FriendUIEntity)
                        if (contact.check && (contact.isCanCheck)) {
                            list.add(contact.channel)
                        }
                    }
                }
                // With nothing collected, a hint toast shows at the top as in kind 10. Otherwise
                // showSaveLabelDialog gets the channels and a FinishWithOkAction built from arg
                // and 1.
                if (list.isEmpty()) {
                    val msg =(arg.getString(R.string.label_select_first))
                    val toast = Toast.makeText(AppContextHolder.instance.getContext(), msg, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.TOP, 0, 400)
                    toast.show()
                } else { com.bumptech.glide.CheckHelpers.showSaveLabelDialog(arg, list, FinishWithOkAction(arg, 1))
                }
            }
            19 -> (arg as Dialog).dismiss()
            20 -> {
                val pair = arg as ObjectPair
                // pair.first must be a Dialog. It is dismissed before show_set_chat_pwd is
                // dispatched with a null first argument.
                val dialog = pair.first as Dialog
                dialog.dismiss()
                EventDispatcher.instance.dispatch(null, "show_set_chat_pwd")
            }
            else -> ContactsFragment.handleClick(arg as ContactsFragment)
        }
    }
}
