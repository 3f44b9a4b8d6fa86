/*
 * Handles a tap in one of two modes chosen by type. With type 0 it opens the tapped chat image in
 * an image viewer. An unviewed flame image is first marked viewed in the adapter and in the
 * message store. Then the gallery lists are built, the start page is found by URL, the viewer is
 * shown and a command listener is registered for it. With any other type it opens the tapped
 * conversation, through an event for channel type 4 or through the router otherwise. The
 * constructor arguments are kept as fields and read only in onClick.
 */
package app.chat.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.chat.forward.ShowChatEvent
import app.chat.menu.ChatActionHandler
import app.chat.menu.MessageHandler
import app.popup.PopupManagerHolder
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
 * What target, payload and view must be depends on type. Type 0 needs an ImageItemProvider, a
 * ChatItem and a FilterImageView. Any other type needs a ChatFragment, a BaseQuickAdapter and a
 * view whose id is checked against contentLayout. A mismatch fails at the cast in onClick.
 */
class MessageClickListener(target: Any?, payload: Any?, position: Int, view: View, type: Int) :
    View.OnClickListener {
    @JvmField
    val type: Int = type

    @JvmField
    val target: Any? = target

    @JvmField
    val payload: Any? = payload

    @JvmField
    val position: Int = position

    @JvmField
    val view: View = view

    /**
     * The clicked argument is not used; every decision reads the fields stored at construction.
     */
    override fun onClick(clicked: View) {
        if (this.type == 0) {
            val provider = this.target as ImageItemProvider
            val chatListItem = this.payload as ChatItem
            val tappedView = this.view as FilterImageView
            val tappedUrl = ImageItemProvider.getImageUrl(chatListItem)
            // Mark a burn-after-reading message as viewed on first open
            if (chatListItem.wkMsg.flame == 1 && chatListItem.wkMsg.viewed == 0) {
                // The tapped item is found in the adapter data by clientMsgNO. The first match
                // gets viewed and viewedAt, and the same viewedAt is copied back to the tapped
                // item and stored through msgManager.
                val size = provider.getAdapter()!!.data.size
                for (i in 0 until size) {
                    if ((provider.getAdapter()!!.data.get(i) as ChatItem).wkMsg.clientMsgNO == chatListItem.wkMsg.clientMsgNO) {
                        (provider.getAdapter()!!.data.get(i) as ChatItem).wkMsg.viewed = 1
                        (provider.getAdapter()!!.data.get(i) as ChatItem).wkMsg.viewedAt = System.currentTimeMillis()
                        // The row refreshed is the stored position, not the matched index i.
                        provider.getAdapter()!!.notifyItemChanged(this.position)
                        chatListItem.wkMsg.viewedAt = (provider.getAdapter()!!.data.get(i) as ChatItem).wkMsg.viewedAt
                        val msgManager = WKIM.getInstance().msgManager
                        val viewedAt = (provider.getAdapter()!!.data.get(i) as ChatItem).wkMsg.viewedAt
                        val clientNo = (provider.getAdapter()!!.data.get(i) as ChatItem).wkMsg.clientMsgNO
                        msgManager.updateViewedAt(1, viewedAt, clientNo)
                        break
                    }
                }
            }
            val textMessage = chatListItem.wkMsg
            val msgFlame = textMessage.flame
            val array = provider.getAdapter()!!.data
            // These three lists are read by index together. messages is filled only in the
            // non-flame branch, so it stays empty for a flame image.
            val imageViews = ArrayList<ImageView?>()
            val messages = ArrayList<WKMsg>()
            val urls = ArrayList<String>()
            // A flame image is shown on its own. Otherwise the gallery holds every type-2 message
            // in the list that is not revoked, deleted or flame and has an image URL. Rows without
            // a laid-out view add a null image view.
            if (msgFlame == 1) {
                urls.add(tappedUrl)
                imageViews.add(tappedView)
            } else {
                val endIndex = array.size
                for (index in 0 until endIndex) {
                    if ((array.get(index) as ChatItem).wkMsg != null && (array.get(index) as ChatItem).wkMsg.type == 2 && (array.get(
                            index
                        ) as ChatItem).wkMsg.remoteExtra.revoke == 0 && (array.get(index) as ChatItem).wkMsg.isDeleted == 0 && (array.get(
                            index
                        ) as ChatItem).wkMsg.flame == 0
                    ) {
                        val url = ImageItemProvider.getImageUrl(array.get(index) as ChatItem)
                        // An image without a URL is left out of all three lists, so they stay in step.
                        if (TextUtils.isEmpty(url)) continue
                        val msg = (array.get(index) as ChatItem).wkMsg
                        messages.add(msg)
                        // findViewByPosition gives null for rows that are not laid out, such as
                        // rows scrolled off screen; adding null keeps imageViews aligned with
                        // urls.
                        val rowView = provider.getAdapter()!!.recyclerView.layoutManager!!.findViewByPosition(
                            index
                        )
                        if (rowView != null) {
                            imageViews.add(rowView.findViewById<ImageView>(R.id.imageView))
                        } else {
                            imageViews.add(null)
                        }
                        urls.add(url)
                    }
                }
            }
            // Nothing opens when no URL was collected, for example when a non-flame list holds no
            // usable image.
            if (urls.size > 0) {
                // The start page is the first URL equal to the tapped one. It stays 0 when the
                // tapped URL is empty or absent. For example, urls [a, b, c] with b tapped gives
                // 1.
                var startIndex = 0
                for (key in urls.indices) {
                    if (!TextUtils.isEmpty(tappedUrl) && urls.get(key) != null && urls.get(
                            key
                        ) == tappedUrl
                    ) {
                        startIndex = key
                        break
                    }
                }
                // The flame flag is stored on the tapped view as its tag.
                tappedView.setTag(msgFlame)
                PopupManagerHolder.instance
                val popup: CustomImageViewerPopup = PopupManager.showImageViewer(
                    provider.context, textMessage, urls, imageViews, tappedView, startIndex, null, ChatActionHandler(
                        messages, provider
                    ), MessageHandler(provider, 9)
                )
                // The listener shares the same messages list and popup. A new one is added under
                // "show_chat_img" on every open.
                WKIM.getInstance().cmdManager.addCmdListener(
                    "show_chat_img",
                    ImageViewerCmdListener(messages, popup, provider)
                )
            }
        } else {
            val fragment: Fragment = this.target as ChatFragment
            val listAdapter = this.payload as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
            // The item at the stored position is cast as nullable, so a null entry is skipped by
            // the check below.
            val conversation = listAdapter.data[this.position] as ChatConversationMsg?

            if (conversation != null && conversation.uiConversationMsg != null && this.view.id == R.id.contentLayout) {
                val uiConversationMsg: WKUIConversationMsg = conversation.uiConversationMsg
                // Channel type 4 is handed to the event dispatcher with its channel ID. Every
                // other type opens the chat through the router with 0L and false.
                if (uiConversationMsg.channelType.toInt() == 4) {
                    EventDispatcher.instance.dispatch(uiConversationMsg.channelID, "show_community")
                } else {
                    Router.instance.open(
                        ShowChatEvent(
                            fragment.activity,
                            conversation.uiConversationMsg.channelID,
                            conversation.uiConversationMsg.channelType,
                            0L,
                            false
                        )
                    )
                }
            }
        }
    }
}
