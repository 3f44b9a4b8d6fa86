package app.chat.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.chat.forward.ShowChatEvent
import app.chat.menu.ChatActionHandler
import app.chat.menu.MessageHandler
import app.popup.DefaultHelper
import app.popup.PopupManager
import chatitem.ChatItem
import chatlist.ImageItemProvider
import cn.txjdsk.tongxin.R
import com.chat.base.ui.components.FilterImageView
import com.chat.base.views.CustomImageViewerPopup
import com.chat.uikit.enity.ChatConversationMsg
import com.chat.uikit.fragment.ChatFragment
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.entity.WKMsg
import com.lorvevan.wukongim.entity.WKUIConversationMsg
import event.EventDispatcher
import routing.Router

/**
 * One listener with two behaviours, chosen by type. With 0, it opens the image viewer: target is
 * an ImageItemProvider, payload the tapped ChatItem, and view its FilterImageView. Any other type
 * opens a conversation from the chat list: target is a ChatFragment, payload the list adapter, and
 * position the tapped row.
 */
class MessageClickListener(dialog: Any?, container: Any?, initialVolume: Int, context: View, id: Int) :
    View.OnClickListener {
    @JvmField
    val type: Int = id

    @JvmField
    val target: Any? = dialog

    @JvmField
    val payload: Any? = container

    @JvmField
    val position: Int = initialVolume

    @JvmField
    val view: View = context

    override fun onClick(clicked: View) {
        if (this.type == 0) {
            val adapter = this.target as ImageItemProvider
            val chatListItem = this.payload as ChatItem
            val count = this.view as FilterImageView
            val filterImageView = ImageItemProvider.getImageUrl(chatListItem)
            // Mark a burn-after-reading message as viewed on first open
            if (chatListItem.wkMsg.flame == 1 && chatListItem.wkMsg.viewed == 0) {
                // The message is matched by clientMsgNO. viewedAt is stamped locally and the same
                // value is stored through msgManager. Only the first match is updated.
                val size = adapter.getAdapter()!!.data.size
                for (i in 0 until size) {
                    if ((adapter.getAdapter()!!.data.get(i) as ChatItem).wkMsg.clientMsgNO == chatListItem.wkMsg.clientMsgNO) {
                        (adapter.getAdapter()!!.data.get(i) as ChatItem).wkMsg.viewed = 1
                        (adapter.getAdapter()!!.data.get(i) as ChatItem).wkMsg.viewedAt = System.currentTimeMillis()
                        adapter.getAdapter()!!.notifyItemChanged(this.position)
                        chatListItem.wkMsg.viewedAt = (adapter.getAdapter()!!.data.get(i) as ChatItem).wkMsg.viewedAt
                        val updateViewed = WKIM.getInstance().msgManager
                        val viewedAt = (adapter.getAdapter()!!.data.get(i) as ChatItem).wkMsg.viewedAt
                        val clientNo = (adapter.getAdapter()!!.data.get(i) as ChatItem).wkMsg.clientMsgNO
                        updateViewed.updateViewedAt(1, viewedAt, clientNo)
                        break
                    }
                }
            }
            val textMessage = chatListItem.wkMsg
            val msgFlame = textMessage.flame
            val array = adapter.getAdapter()!!.data
            val imageView = ArrayList<ImageView?>()
            val zhibotuijian = ArrayList<WKMsg>()
            val voiceActivity = ArrayList<String>()
            // A flame image is shown on its own. Otherwise the gallery holds every type-2 message
            // in the list that is not revoked, deleted or flame and has an image URL. Rows without
            // a laid-out view add a null image view.
            if (msgFlame == 1) {
                voiceActivity.add(filterImageView)
                imageView.add(count)
            } else {
                val endIndex = array.size
                for (setBackgroundDrawable in 0 until endIndex) {
                    if ((array.get(setBackgroundDrawable) as ChatItem).wkMsg != null && (array.get(setBackgroundDrawable) as ChatItem).wkMsg.type == 2 && (array.get(
                            setBackgroundDrawable
                        ) as ChatItem).wkMsg.remoteExtra.revoke == 0 && (array.get(setBackgroundDrawable) as ChatItem).wkMsg.isDeleted == 0 && (array.get(
                            setBackgroundDrawable
                        ) as ChatItem).wkMsg.flame == 0
                    ) {
                        val urlpath = ImageItemProvider.getImageUrl(array.get(setBackgroundDrawable) as ChatItem)
                        // An image without a URL is left out of all three lists, so they stay in step.
                        if (TextUtils.isEmpty(urlpath)) continue
                        val vclient = (array.get(setBackgroundDrawable) as ChatItem).wkMsg
                        zhibotuijian.add(vclient)
                        val adChain = adapter.getAdapter()!!.recyclerView.layoutManager!!.findViewByPosition(
                            setBackgroundDrawable
                        )
                        if (adChain != null) {
                            imageView.add(adChain.findViewById<ImageView>(R.id.imageView))
                        } else {
                            imageView.add(null)
                        }
                        voiceActivity.add(urlpath)
                    }
                }
            }
            // Nothing opens when no URL was collected. The starting index is the first URL equal
            // to the tapped image's URL, and stays 0 if none matches.
            if (voiceActivity.size > 0) {
                var propertyValuesHolderArray = 0
                for (key in voiceActivity.indices) {
                    if (!TextUtils.isEmpty(filterImageView) && voiceActivity.get(key) != null && voiceActivity.get(
                            key
                        ) == filterImageView
                    ) {
                        propertyValuesHolderArray = key
                        break
                    }
                }
                count.setTag(msgFlame)
                DefaultHelper.instance
                val popup: CustomImageViewerPopup = PopupManager.showImageViewer(
                    adapter.c(), textMessage, voiceActivity, imageView, count, propertyValuesHolderArray, null, ChatActionHandler(
                        zhibotuijian, adapter
                    ), MessageHandler(adapter, 9)
                )
                // A "show_chat_img" command listener is added each time the viewer opens, and it
                // takes the popup just created.
                WKIM.getInstance().cmdManager.addCmdListener(
                    "show_chat_img",
                    ImageViewerCmdListener(zhibotuijian, popup, adapter)
                )
            }
        } else {
            val fragment: Fragment = this.target as ChatFragment
            val chatInfoAdapter = this.payload as com.chad.library.adapter.base.i_2<*, *>
            val charAt = chatInfoAdapter.b[this.position] as ChatConversationMsg?

            if (charAt != null && charAt.uiConversationMsg != null && this.view.id == R.id.contentLayout) {
                val uiConversationMsg: WKUIConversationMsg = charAt.uiConversationMsg
                if (uiConversationMsg.channelType.toInt() == 4) {
                    EventDispatcher.instance.dispatch(uiConversationMsg.channelID, "show_community")
                } else {
                    Router.instance.open(
                        ShowChatEvent(
                            fragment.activity,
                            charAt.uiConversationMsg.channelID,
                            charAt.uiConversationMsg.channelType,
                            0L,
                            false
                        )
                    )
                }
            }
        }
    }
}
