package app.uikit

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.callback.ChooseResult
import app.chat.forward.HashFilter
import app.chat.forward.ItemListener
import app.dispatch.CallbackDispatcher
import callback.ItemCallback
import chat.ChatContext
import chatmenu.ChatMenuHandler
import com.chat.base.entity.PopupMenuItem
import com.chat.base.glide.ChooseResultModel
import com.chat.uikit.chat.ChatActivity
import com.chat.uikit.contacts.ChooseContactsActivity
import com.chat.uikit.search.SearchUserActivity
import com.chat.uikit.user.ServiceCenterActivity
import event.EventDispatcher
import listener.ResponseListener
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.msgmodel.WKCardContent
import java.io.File

/**
 * The action behind a UI kit entry (menu item, chat function, filter); [kind] says which one.
 * Popup menu kinds: 18 starts a group chat (the contact picker of "create_group_chat"), 19 adds
 * friends (user search); 23 opens the service center; 26 shows the message of a submit's reply.
 * Chat function kind 15 sends images and videos picked from the album into the chat, 27 a friend's card.
 */
class UiKitAction(@JvmField val kind: Int) : PopupMenuItem.IClick, ItemCallback, ItemListener, HashFilter, ResponseListener {

    override fun onClick() {
        val context = UiKitManagerHolder.instance.appRef.get() ?: return
        when (kind) {
            18 -> EventDispatcher.instance.dispatch(null, "create_group_chat")
            19 -> start(context, Intent(context, SearchUserActivity::class.java))
            23 -> start(context, Intent(context, ServiceCenterActivity::class.java))
        }
    }

    override fun onClick(chat: ChatContext) {
        if (kind == 27) return chooseCard(chat as ChatActivity)
        if (kind != 15) return
        val activity = chat as ComponentActivity
        lateinit var launcher: ActivityResultLauncher<String>
        launcher = activity.activityResultRegistry.register("chat_album", AlbumContents()) { uris ->
            launcher.unregister()
            // Each picked image or video is copied to a file of the app, as the media sender reads paths.
            val picked = ArrayList<ChooseResult>()
            for (uri in uris) {
                val file = File(activity.cacheDir, "album_" + System.currentTimeMillis() + "_" + picked.size)
                val input = activity.contentResolver.openInputStream(uri) ?: continue
                input.use { file.outputStream().use { out -> it.copyTo(out) } }
                val video = activity.contentResolver.getType(uri)?.startsWith("video/") == true
                picked.add(ChooseResult(file.path, if (video) ChooseResultModel.video else ChooseResultModel.image))
            }
            if (picked.isNotEmpty()) CallbackDispatcher(ChatMenuHandler(chat), 0).onMediaChosen(picked)
        }
        launcher.launch("*/*")
    }

    /** The system's content picker, offering images and videos. */
    private class AlbumContents : ActivityResultContracts.GetMultipleContents() {
        override fun createIntent(context: Context, input: String): Intent =
            super.createIntent(context, input).putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
    }

    /** The card: one friend picked in the contact chooser (type 3) is sent into the chat as a card. */
    private fun chooseCard(chat: ChatActivity) {
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = chat.activityResultRegistry.register("chat_card", ActivityResultContracts.StartActivityForResult()) { result ->
            launcher.unregister()
            val uid = result.data?.getStringExtra("uid") ?: return@register
            val user = WKIM.getInstance().channelManager.getChannel(uid, 1.toByte())
            val card = WKCardContent()
            card.uid = uid
            card.name = if (user == null || user.channelRemark.isNullOrEmpty()) user?.channelName else user.channelRemark
            chat.sendMessage(card)
        }
        launcher.launch(Intent(chat, ChooseContactsActivity::class.java).putExtra("type", 3))
    }

    override fun onResponse(code: Int, msg: String?) {
        val context = UiKitManagerHolder.instance.appRef.get() ?: return
        if (!msg.isNullOrEmpty()) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /** Every entry passes this filter. */
    override fun accept(map: java.util.HashMap<*, *>?): Boolean = true

    private fun start(context: Context, intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
