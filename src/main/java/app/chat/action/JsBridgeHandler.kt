/*
 * Serves JavaScript bridge calls from a web view activity by branching on an action id fixed at
 * construction. Depending on that id, it closes the activity, requests app info for an app_id in
 * the JSON payload, answers the page with the activity's channel id and type, or opens a chat view
 * for a channel from the payload and then closes the activity. Only action 2 answers through the
 * callback itself. Action 1 passes the callback on to ContactsRefreshTask.
 */
package app.chat.action

import android.text.TextUtils
import android.util.Log
import app.chat.appauth.AppAuthModel
import app.chat.appauth.AppAuthService
import app.chat.bridge.JsMessageHandler
import app.chat.bridge.JsResponseCallback
import event.EventDispatcher
import app.chat.menu.MessageHandler
import app.chat.forward.ShowChatEvent
import app.chat.task.ContactsRefreshTask
import com.chat.base.act.WKWebViewActivity
import com.chat.base.base.WKBaseModel
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles a JS bridge call from [activity]; [actionId] selects which action runs.
 */
class JsBridgeHandler(
    val activity: WKWebViewActivity,
    val actionId: Int
) : JsMessageHandler {

    override fun handle(data: String?, callback: JsResponseCallback) {
        when (actionId) {
            0 -> {
                activity.finish()
            }

            1 -> {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        val jsonObject = JSONObject(data)
                        val appId = jsonObject.optString("app_id")
                        if (!TextUtils.isEmpty(appId)) {
                            AppAuthModel.instance.request(
                                WKBaseModel.createService(AppAuthService::class.java).getAppInfo(appId),
                                MessageHandler(ContactsRefreshTask(activity, callback, 20), 26)
                            )
                        }
                    } catch (e: JSONException) {
                        // Malformed JSON sends no request, as in the default branch.
                    }
                }
                // Runs on every action 1 call, whether or not a request was sent; null data prints
                // as "null".
                Log.e("需要授权的信息", data.toString())
            }

            2 -> {
                val channelJson = JsonObject().apply {
                    addProperty("channelID", activity.channelId)
                    addProperty("channelType", activity.channelType)
                }

                callback.respond(channelJson.toString())
            }

            else -> {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        val jsonObject = JSONObject(data)
                        val channelId = jsonObject.optString("channel_id")
                        // optInt yields 0 when channel_type is absent or not a number, and toByte
                        // keeps only the low 8 bits, so 300 becomes 44.
                        val channelType = jsonObject.optInt("channel_type").toByte()

                        EventDispatcher.instance.dispatch(
                            ShowChatEvent(activity, channelId, channelType, 0L, true),
                            "chat_show_chat_view"
                        )

                        // Reached only when parsing succeeds, so empty or malformed data leaves
                        // the activity open.
                        activity.finish()
                    } catch (e: JSONException) {
                    }
                }
            }
        }
    }
}
