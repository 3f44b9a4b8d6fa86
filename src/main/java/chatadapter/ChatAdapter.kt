package chatadapter

import android.app.AlertDialog
import android.content.Context
import android.widget.TextView
import chatitem.ChatItem
import chatlist.ImageItemProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.lorvevan.wukongim.msgmodel.WKTextContent

/**
 * The chat screen's message list; each row's provider is chosen by the message type.
 * chatContext is the chat screen the rows belong to.
 */
class ChatAdapter(@JvmField val chatContext: Context) : BaseProviderMultiAdapter<ChatItem>() {
    init {
        addItemProvider(ImageItemProvider())
    }

    override fun getItemType(data: List<ChatItem>, position: Int): Int {
        return data[position].wkMsg.type
    }

    /** Shows a text message's whole content on its own, where it can be read and selected. */
    fun handleTextClick(content: WKTextContent) {
        val dialog = AlertDialog.Builder(chatContext).setMessage(content.content).show()
        dialog.findViewById<TextView>(android.R.id.message)?.setTextIsSelectable(true)
    }
}
