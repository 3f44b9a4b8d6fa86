package app.dispatch

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.forwarding.ForwardCallback
import com.chat.base.act.WKWebViewActivity
import com.chat.login.ui.PCLoginViewActivity
import com.chat.login.ui.WKWebLoginConfirmActivity
import com.chat.uikit.user.UserDetailActivity

/**
 * Acts on a text read from a QR code: a web address opens in the web page screen, a user's code
 * ("user:<uid>") that user's details, a web or PC client's login code ("weblogin:<uuid>",
 * "pclogin:<uuid>") its confirm screen; any other text is shown to the user.
 */
class ScannedTextHandler private constructor() {

    fun dispatch(owner: Any, text: String?, source: ForwardCallback) {
        val context = owner as Context
        if (text.isNullOrEmpty()) {
            return
        }
        if (text.startsWith("http://") || text.startsWith("https://")) {
            val intent = Intent(context, WKWebViewActivity::class.java)
            intent.putExtra("url", text)
            context.startActivity(intent)
        } else if (text.startsWith("user:")) {
            context.startActivity(Intent(context, UserDetailActivity::class.java).putExtra("uid", text.substring(5)))
        } else if (text.startsWith("weblogin:")) {
            context.startActivity(Intent(context, WKWebLoginConfirmActivity::class.java).putExtra("uuid", text.substring(9)))
        } else if (text.startsWith("pclogin:")) {
            context.startActivity(Intent(context, PCLoginViewActivity::class.java).putExtra("uuid", text.substring(8)))
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        @JvmField
        val instance = ScannedTextHandler()
    }
}
