package app.chat.adapter

import android.widget.CheckedTextView
import chatitem.ChatItem
import com.chad.library.adapter.base.i_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The message list of a chat: one row a ChatItem, showing its message's display text, with a check
 * box while multi-select shows it.
 */
class AdapterHolder(data: MutableList<ChatItem>?) :
    i_2<ChatItem, BaseViewHolder>(android.R.layout.simple_list_item_multiple_choice, data) {
    /** The rows, as the chat screen reads them. */
    @JvmField
    val items: List<ChatItem> = b

    override fun j(holder: BaseViewHolder, item: ChatItem) {
        val row = holder.getView<CheckedTextView>(android.R.id.text1)
        row.text = item.wkMsg?.baseContentMsgModel?.displayContent ?: ""
        row.isChecked = item.checked
        if (!item.showCheck) row.checkMarkDrawable = null
        else row.setCheckMarkDrawable(
            if (item.checked) android.R.drawable.checkbox_on_background
            else android.R.drawable.checkbox_off_background
        )
    }
}
