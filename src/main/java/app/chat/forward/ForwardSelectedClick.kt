/*
 * Collects the contents of every checked item in the chat adapter and, when at least one is
 * checked, hands them on by dispatching a MessageBuilder under the "chat_show_choose_chat" event.
 * The same list is put on the builder directly and also inside a MultiTask, together with the
 * forward panel and the adapter. That MultiTask is wrapped in a CallbackDispatcher, which becomes
 * the builder's sender.
 */
package app.chat.forward

import com.chat.base.common.CallbackDispatcher
import com.chat.base.entity.BottomSheetItem
import com.lorvevan.wukongim.msgmodel.WKMessageContent
import com.lorvevan.wukongim.msgmodel.WKTextContent
import app.click.MultiTask
import event.EventDispatcher
import chatadapter.ChatAdapter
import panel.MultiForwardPanel

class ForwardSelectedClick(val adapter: ChatAdapter,
                           val forwardCallback: MultiForwardPanel
) : BottomSheetItem.IBottomSheetClick{

    override fun onClick() {
        val contents = ArrayList<WKMessageContent>()
        // Every adapter position is visited in order, so the list follows the order of the items
        // in the chat, not the order in which they were checked.
        for (i in 0 until adapter.itemCount) {
            if (adapter.items[i].checked) {
                // Content types 1, 2 and 3 are forwarded as they are, all others as their display text
                if (adapter.items[i].wkMsg.type == 1
                        || adapter.items[i].wkMsg.type == 2
                        || adapter.items[i].wkMsg.type == 3
                ) {
                    val content = adapter.items[i].wkMsg.baseContentMsgModel
                    contents.add(content)
                } else {
                    val text =
                            adapter.items[i].wkMsg.baseContentMsgModel.displayContent
                    val textContent = WKTextContent(text)
                    contents.add(textContent)
                }
            }
        }
        // When no item is checked, no event is dispatched and the click does nothing.
        if (contents.isNotEmpty()) {
            val messageBuilder = MessageBuilder()
            val sender = CallbackDispatcher(
                    MultiTask(
                            contents,
                            21,
                            forwardCallback,
                            adapter
                    ),
                    22)
            messageBuilder.sender = sender
            messageBuilder.contents = contents
            EventDispatcher.instance.dispatch(messageBuilder, "chat_show_choose_chat")
        }
    }
}
