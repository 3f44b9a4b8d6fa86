package app.chat.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * The object a page reaches as window.WKBridge: call(name, data, callbackId) runs the handler
 * registered under name on the main thread, and its reply comes back to the page as
 * window.onWKBridgeReply(callbackId, reply).
 */
class JsBridge(private val webView: WebView) {
    private val handlers = HashMap<String, JsMessageHandler>()

    fun register(name: String, handler: JsMessageHandler) {
        handlers[name] = handler
    }

    @JavascriptInterface
    fun call(name: String?, data: String?, callbackId: String?) {
        webView.post {
            handlers[name]?.handle(data) { reply ->
                webView.evaluateJavascript(
                    "window.onWKBridgeReply && window.onWKBridgeReply(" + JSONObject.quote(callbackId ?: "") + "," +
                        JSONObject.quote(reply ?: "") + ")", null
                )
            }
        }
    }
}
