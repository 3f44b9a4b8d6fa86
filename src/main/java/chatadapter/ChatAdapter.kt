package chatadapter

import android.content.Context
import chatitem.ChatItem
import com.chad.library.adapter.base.BaseProviderMultiAdapter

/**
 * The chat screen's message list; each row's provider is chosen by the message type.
 * chatContext is the chat screen the rows belong to.
 */
class ChatAdapter(@JvmField val chatContext: Context) : BaseProviderMultiAdapter<ChatItem>() {
    override fun getItemType(data: List<ChatItem>, position: Int): Int {
        return data[position].wkMsg.type
    }
}
