package app.chat.bridge

/**
 * Hands a JS bridge call's reply (usually JSON text) back to the page that made the call.
 */
fun interface JsResponseCallback {
    fun respond(data: String?)
}
