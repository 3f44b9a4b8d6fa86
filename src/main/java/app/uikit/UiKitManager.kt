package app.uikit

import android.content.Intent
import app.callback.ResultHandler
import com.chat.base.config.PreferencesStore
import com.chat.login.ui.WKLoginActivity
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.db.ActionRunnable

/**
 * Session actions of the UI kit.
 */
object UiKitManager {
    /**
     * Ends the session: the MFA session is revoked off the main thread, the stored login is
     * cleared, the IM connection is closed and the login screen opens as a new task. [from] is
     * passed on to the login screen.
     */
    @JvmStatic
    fun exitLogin(from: Int) {
        Thread(ActionRunnable(ResultHandler(16), 7)).start()
        val store = PreferencesStore.getInstance()
        store.putString("token", "")
        store.putString("uid", "")
        store.putString("user_info", "")
        WKIM.getInstance().connectionManager.disconnect()
        val context = UiKitManagerHolder.instance.appRef.get() ?: return
        val intent = Intent(context, WKLoginActivity::class.java)
        intent.putExtra("from", from)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
