package chatadapter

import android.app.AlertDialog
import android.content.Context
import android.widget.TextView
import chatitem.ChatItem
import chatlist.ImageItemProvider
import chatlist.TextItemProvider
import chatlist.VoiceItemProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.lorvevan.wukongim.msgmodel.WKTextContent

/**
 * The chat screen's message list; each row's provider is chosen by the message type, and a type
 * without a provider of its own shows as text. chatContext is the chat screen the rows belong to;
 * items (b) are the rows, oldest first.
 */
class ChatAdapter @JvmOverloads constructor(
    @JvmField val chatContext: Context,
    @JvmField val items: MutableList<ChatItem> = ArrayList()
) : BaseProviderMultiAdapter<ChatItem>(items) {
    val b: MutableList<ChatItem> get() = items

    init {
        addItemProvider(TextItemProvider())
        addItemProvider(ImageItemProvider())
        addItemProvider(VoiceItemProvider())
    }

    override fun getItemType(data: List<ChatItem>, position: Int): Int {
        val type = data[position].wkMsg.type
        return if (getItemProvider(type) != null) type else 1
    }

    /** Shows a text message's whole content on its own, where it can be read and selected. */
    fun handleTextClick(content: WKTextContent) {
        val dialog = AlertDialog.Builder(chatContext).setMessage(content.content).show()
        dialog.findViewById<TextView>(android.R.id.message)?.setTextIsSelectable(true)
    }
}
