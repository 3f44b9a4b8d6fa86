package app.uikit

import android.content.Context
import android.content.Intent
import app.chat.forward.HashFilter
import app.chat.forward.ItemListener
import callback.ItemCallback
import com.chat.base.entity.PopupMenuItem
import com.chat.uikit.contacts.ChooseContactsActivity
import com.chat.uikit.search.SearchUserActivity

/**
 * The action behind a UI kit entry (menu item, chat function, filter); [kind] says which one.
 * Popup menu kinds: 18 starts a group chat (contact picker), 19 adds friends (user search).
 */
class UiKitAction(@JvmField val kind: Int) : PopupMenuItem.IClick, ItemCallback, ItemListener, HashFilter {

    override fun onClick() {
        val context = UiKitManagerHolder.instance.appRef.get() ?: return
        when (kind) {
            18 -> start(context, Intent(context, ChooseContactsActivity::class.java))
            19 -> start(context, Intent(context, SearchUserActivity::class.java))
        }
    }

    /** Every entry passes this filter. */
    override fun accept(map: java.util.HashMap<*, *>?): Boolean = true

    private fun start(context: Context, intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
