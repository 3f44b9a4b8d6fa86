package app.dispatch3

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.forwarding.ForwardCallback
import com.chat.base.act.WKWebViewActivity

/**
 * Acts on a text read from a QR code: a web address opens in the web page screen, any other text
 * is shown to the user.
 */
class CallbackDispatcher private constructor() {

    fun dispatch(owner: Any, text: String?, source: ForwardCallback) {
        val context = owner as Context
        if (text.isNullOrEmpty()) {
            return
        }
        if (text.startsWith("http://") || text.startsWith("https://")) {
            val intent = Intent(context, WKWebViewActivity::class.java)
            intent.putExtra("url", text)
            context.startActivity(intent)
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        @JvmField
        val instance = CallbackDispatcher()
    }
}
