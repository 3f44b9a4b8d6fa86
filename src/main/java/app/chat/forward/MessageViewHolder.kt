package app.chat.forward

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chat.uikit.chat.ChatActivity

/**
 * The input area of a chat: the conversation it writes to, the view shown instead of the content
 * while the channel is blocked, the panel, the input, and the burn-after-reading (flame) switch
 * with its time.
 */
class MessageViewHolder(
    @JvmField val conversationContext: ChatActivity,
    @JvmField var blockedView: View?,
    @JvmField var contentView: View?,
    @JvmField val panelView: View,
    @JvmField val inputView: EditText,
    @JvmField val flameIconView: View,
    @JvmField val flameTimeView: TextView,
) {
    /** 1 while messages sent here burn after reading. */
    @JvmField
    var flame = 0

    /** Seconds a burning message stays after it was read. */
    var flameSecond = 0
        private set

    var isDisabled = false
        private set

    /** Shows the content and the panel again and hides the blocked view. */
    fun resetState() {
        blockedView?.visibility = View.GONE
        contentView?.visibility = View.VISIBLE
        panelView.visibility = View.VISIBLE
    }

    /** A disabled input takes no typing. */
    fun setDisabled(disabled: Boolean) {
        isDisabled = disabled
        inputView.isEnabled = !disabled
    }

    fun restoreInput() {
        setDisabled(false)
    }

    /** Keeps the burn time and shows it, empty for 0. */
    fun setFlameSecond(second: Int) {
        flameSecond = second
        flameTimeView.text = if (second > 0) "${second}s" else ""
    }

    companion object {
        /** The burn-time slider moved to value (seconds). */
        @JvmStatic
        fun applyProgress(holder: MessageViewHolder, value: Float) {
            holder.setFlameSecond(Math.round(value))
        }
    }
}
