/*
 * Clicking a view asks the server to authorize the held app's id through AppAuthModel, and hands
 * the reply to an ActionDispatcher that wraps a MessageHandler built around this listener.
 */
package app.chat.action

import android.view.View
import app.chat.appauth.AppAuthModel
import app.chat.appauth.AppAuthService
import app.chat.bridge.JsResponseCallback
import app.chat.forward.ActionDispatcher
import app.chat.menu.MessageHandler
import app.chat.prompt.AuthPromptHolder
import com.chat.base.base.WKBaseModel
import com.chat.base.entity.AppInfo

class AppInfoClickListener(
    val appInfo: AppInfo,
    val callback: JsResponseCallback,
    val prompt: AuthPromptHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        AppAuthModel.instance.request(
            WKBaseModel.createService(AppAuthService::class.java).authorize(appInfo.app_id),
            ActionDispatcher(MessageHandler(this@AppInfoClickListener, 25), 29)
        )
    }
}
