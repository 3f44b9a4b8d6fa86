package chatadapter

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Patterns
import android.widget.TextView
import android.widget.Toast
import app.chat.ui.ChatFieldClickListener
import app.chat.ui.ChatFieldCopyClickListener
import app.chat.ui.EmailItemClickListener
import app.popup.PopupManager
import chatitem.ChatItem
import chatlist.GifItemProvider
import chatlist.ImageItemProvider
import chatlist.TextItemProvider
import chatlist.VideoItemProvider
import chatlist.VoiceItemProvider
import cn.txjdsk.tongxin.R
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chat.base.entity.BottomSheetItem
import com.lorvevan.wukongim.msgmodel.WKTextContent

/**
 * The chat screen's message list; each row's provider is chosen by the message type, and a type
 * without a provider of its own shows as text. chatContext is the chat screen the rows belong to;
 * items are the rows, oldest first.
 */
class ChatAdapter @JvmOverloads constructor(
    @JvmField val chatContext: Context,
    @JvmField val items: MutableList<ChatItem> = ArrayList()
) : BaseProviderMultiAdapter<ChatItem>(items) {
    init {
        addItemProvider(TextItemProvider())
        addItemProvider(ImageItemProvider())
        addItemProvider(VoiceItemProvider())
        addItemProvider(VideoItemProvider())
        addItemProvider(GifItemProvider())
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

    /**
     * A tapped entity (link, email, mention, ...) of a text row opens a sheet about it: an email
     * address offers to write to it and to copy it, any other entity to copy its text.
     */
    fun showEntityMenu(item: ChatItem, value: String?, text: String?) {
        val entries = ArrayList<BottomSheetItem>()
        if (value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            entries.add(BottomSheetItem(chatContext.getString(R.string.chat_send_email), 0, EmailItemClickListener(value, this)))
            entries.add(BottomSheetItem(chatContext.getString(R.string.copy), 0, ChatFieldCopyClickListener(item, value)))
        } else {
            entries.add(BottomSheetItem(chatContext.getString(R.string.copy), 0, ChatFieldClickListener(item, text)))
        }
        PopupManager.showBottomSheet(chatContext, text, entries)
    }

    /** Copies a text picked on a row's sheet, and says so. */
    fun copyText(text: String?) {
        val clipboard = chatContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", text))
        Toast.makeText(chatContext, R.string.copied, Toast.LENGTH_SHORT).show()
    }
}
