package forward

import android.widget.Toast
import app.chat.forward.ResultListener
import cn.txjdsk.tongxin.R
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.entity.WKChannel
import com.lorvevan.wukongim.entity.WKSendOptions
import com.lorvevan.wukongim.msgmodel.WKMessageContent
import provider.MessageItemProvider

/**
 * Runs once the chats to forward to are chosen: content is sent to each chosen channel, each
 * time with that channel's receipt setting.
 */
class ForwardResultCallback(
    @JvmField val content: WKMessageContent?,
    @JvmField val provider: MessageItemProvider?,
    @JvmField val kind: Int
) : ResultListener {

    override fun onResult(items: ArrayList<*>?) {
        if (content == null || items.isNullOrEmpty()) {
            return
        }
        for (item in items) {
            val channel = item as WKChannel
            val options = WKSendOptions()
            options.setting.receipt = channel.receipt
            WKIM.getInstance().getMsgManager().sendWithOptions(content, channel, options)
        }
        val context = provider?.c() ?: return
        Toast.makeText(context, R.string.forward_sent, Toast.LENGTH_SHORT).show()
    }
}
