/*
 * Handles a click by switching on the action code fixed at construction, casting owner to the type
 * that action needs and using position to pick an entry from that owner's data. Action 0 treats
 * owner as a member list and opens either a member-scoped message search or a user detail screen.
 * Action 1 treats owner as a service center list and reads the chosen item's action string to copy
 * text, open a chat, open a dispatched page, start the dialer or open a web page. Every other code
 * dismisses a selection popup and runs the matching callback. Unsupported or empty targets end in
 * a short toast.
 */
package app.click

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast

import cn.txjdsk.tongxin.R

import appcontext.AppContextHolder
import app.push.bundle.BundleWrapper
import event.EventDispatcher
import app.chat.forward.ShowChatEvent
import app.chat.ui.ClickCallback
import app.chat.ui.TextSelectionHelper
import app.dispatch.StringBuildHelpers

import app.chat.ui.SelectionMenuPopup
import com.chat.base.act.WKWebViewActivity
import com.chat.base.common.ServiceCenterLoader
import com.chat.base.config.ApiConfig
import com.chat.base.config.ChatConfig
import com.chat.base.entity.ServiceCenterEntity
import com.chat.uikit.chat.search.member.SearchWithMemberActivity
import com.chat.uikit.enity.AllGroupMemberEntity
import com.chat.uikit.group.WKAllMembersActivity
import com.chat.uikit.user.ServiceCenterActivity
import com.chat.uikit.user.UserDetailActivity
import com.google.android.material.internal.PopupStateHolder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The owner's runtime type must match the action code, because each branch casts it without
 * checking and a mismatch throws ClassCastException on click; position must index that owner's
 * adapter data or callback list.
 */
class MultiActionClickListener(
    val owner: Any,
    val position: Int,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            ACTION_OPEN_MEMBER -> {
                val activity = owner as WKAllMembersActivity
                // A null entry at position ends the click with no navigation.
                val entity = activity.adapter.data[position] as AllGroupMemberEntity? ?: return
                val channelMember = entity.channelMember
                // The activity's searchMessages flag chooses between searching this member's
                // messages in the channel and opening the member's profile.
                val intent = if (activity.searchMessages) {
                    Intent(activity, SearchWithMemberActivity::class.java).apply {
                        putExtra("channelID", activity.channelID)
                        putExtra("fromUID", channelMember.memberUID)
                    }
                } else {
                    Intent(activity, UserDetailActivity::class.java).apply {
                        putExtra("uid", channelMember.memberUID)
                        putExtra("groupID", channelMember.channelID)
                    }
                }
                activity.startActivity(intent)
            }
            ACTION_OPEN_SERVICE_CENTER -> {
                val activity = owner as ServiceCenterActivity
                val item = activity.adapter.data[position] as ServiceCenterEntity.Item? ?: return
                val dispatcher = EventDispatcher.instance
                // The action is lowercased first, so "URL" matches "url"; a null action becomes an
                // empty string, which matches no case and falls to the unsupported toast.
                when (item.action?.lowercase() ?: "") {
                    ACTION_COPY -> {
                        // Without a configured target, copy a diagnostic summary of the app and device
                        val text = if (TextUtils.isEmpty(item.target)) {
                            buildString {
                                append(activity.getString(R.string.app_name))
                                append(' ')
                                // A missing package yields null, so the version after the app name
                                // and space becomes an empty string.
                                val packageInfo = try {
                                    activity.packageManager.getPackageInfo(activity.packageName, 0)
                                } catch (_: PackageManager.NameNotFoundException) {
                                    null
                                }
                                append(if (packageInfo != null) packageInfo.versionName else "")
                                append("\nAndroid ")
                                append(Build.VERSION.RELEASE)
                                append(" / ")
                                append(Build.MODEL)
                                append("\nuid: ")
                                append(ChatConfig.getUid())
                                append("\napi: ")
                                append(ApiConfig.apiBaseUrl)
                                append('\n')
                                // With, say, an empty source and three items this appends
                                // "service_center: unknown (3 items)", then one "  ! kind sid:
                                // reason" line for each issue; without a loaded service center,
                                // the whole block is skipped.
                                val entity = ServiceCenterLoader.INSTANCE.model.serviceCenter
                                if (entity != null) {
                                    append("service_center: ")
                                    append(if (TextUtils.isEmpty(entity.source)) "unknown" else entity.source)
                                    append(" (")
                                    append(entity.items?.size ?: 0)
                                    append(" items)\n")
                                    entity.issues?.forEach { issue ->
                                        append("  ! ")
                                        append(issue.kind)
                                        append(' ')
                                        append(issue.sid)
                                        append(": ")
                                        append(issue.reason)
                                        append('\n')
                                    }
                                }
                                // The timestamp uses a fixed pattern and the device's default
                                // locale.
                                append("time: ")
                                append(
                                    SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss",
                                        Locale.getDefault(),
                                    ).format(Date())
                                )
                            }
                        } else {
                            item.target
                        }
                        if (!TextUtils.isEmpty(text)) {
                            // Without a clipboard service nothing is copied and no toast is shown.
                            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(ClipData.newPlainText("service_center", text))
                                showToast(
                                    activity.getString(R.string.service_center_copied)
                                )
                            }
                        }
                    }

                    ACTION_CHAT -> {
                        if (TextUtils.isEmpty(item.target)) {
                            showToast(
                                activity.getString(R.string.service_center_unsupported)
                            )
                        } else {
                            // The item's target is passed unchanged into the event dispatched
                            // under "chat_show_chat_view".
                            dispatcher.dispatch(
                                ShowChatEvent(activity, item.target, 1.toByte(), 0L, true),
                                "chat_show_chat_view"
                            )
                        }
                    }

                    ACTION_PAGE -> {
                        // The dispatch key is built from the target, so target "faq" becomes
                        // "service_center_page_faq"; a null result means nothing handled that key,
                        // which shows the unsupported toast.
                        val handled =
                            dispatcher.dispatch(activity, "service_center_page_" + item.target)
                        if (handled == null) {
                            showToast(
                                activity.getString(R.string.service_center_unsupported)
                            )
                        }
                    }

                    ACTION_TEL -> {
                        val target = item.target
                        if (TextUtils.isEmpty(target)) {
                            showToast(
                                activity.getString(R.string.service_center_unsupported)
                            )
                        } else {
                            // The number is trimmed, so " 123 " dials "tel:123"; any exception
                            // from startActivity, such as no dialer being installed, becomes the
                            // unsupported toast.
                            try {
                                activity.startActivity(
                                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:${target.trim()}"))
                                )
                            } catch (_: Exception) {
                                showToast(
                                    activity.getString(R.string.service_center_unsupported)
                                )
                            }
                        }
                    }

                    ACTION_URL -> {
                        val target = item.target
                        if (TextUtils.isEmpty(target)) {
                            showToast(
                                activity.getString(R.string.service_center_unsupported)
                            )
                        } else {
                            val scheme = Uri.parse(target.trim()).scheme?.lowercase(Locale.ROOT)
                            val url = if (scheme == "http" || scheme == "https") {
                                target
                            } else {
                                StringBuildHelpers.appendTwoStrings(StringBuilder(), ApiConfig.webBaseUrl, target)
                            }
                            activity.startActivity(
                                Intent(activity, WKWebViewActivity::class.java).apply {
                                    putExtra("url", url)
                                }
                            )
                        }
                    }

                    else -> {
                        showToast(
                            activity.getString(R.string.service_center_unsupported)
                        )
                    }
                }
            }
            else -> {
                // Every action other than the two above takes this path, so owner must be a PopupStateHolder
                // whose fields hold these exact types.
                val popupHolder = owner as PopupStateHolder
                val wrapper = popupHolder.state as BundleWrapper
                val popup = wrapper.value as SelectionMenuPopup
                // The popup is dismissed before the callback runs, so the callback acts after the
                // menu has closed.
                popup.dismiss()
                val helper = wrapper.secondary as TextSelectionHelper
                // position indexes the helper's callbacks list, not adapter data.
                val callback = helper.callbacks[position] as ClickCallback
                callback.onClick()
            }
        }
    }

    // Short toast shown near the top of the screen
    private fun showToast(text: String) {
        // The toast uses the context from AppContextHolder rather than a clicked activity, and it
        // is offset 400 pixels down from the top edge.
        val toast = Toast.makeText(AppContextHolder.instance.getContext(), text, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.TOP, 0, 400)
        toast.show()
    }

    /**
     * Only codes 0 and 1 are matched explicitly, so ACTION_SELECTION_MENU_ITEM and any other value
     * take the popup path; the string constants are compared against the lowercased item action.
     */
    companion object {
        const val ACTION_OPEN_MEMBER: Int = 0
        const val ACTION_OPEN_SERVICE_CENTER: Int = 1
        const val ACTION_SELECTION_MENU_ITEM: Int = 2

        private const val ACTION_COPY = "copy"
        private const val ACTION_CHAT = "chat"
        private const val ACTION_PAGE = "page"
        private const val ACTION_TEL = "tel"
        private const val ACTION_URL = "url"
    }
}
