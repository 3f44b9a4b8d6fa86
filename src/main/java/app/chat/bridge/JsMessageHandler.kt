package app.chat.bridge

/**
 * Handles one named call from the page's JS bridge: data is the call's payload, and callback
 * carries the reply back to the page.
 */
fun interface JsMessageHandler {
    fun handle(data: String?, callback: JsResponseCallback)
}
