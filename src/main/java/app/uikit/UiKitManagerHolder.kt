package app.uikit

import android.content.Context
import appcontext.AppContextHolder
import java.lang.ref.WeakReference

/**
 * The UI kit's shared state: the application it runs in, and the listener and content a pending
 * "choose chat" request hands to the chat picker.
 */
class UiKitManagerHolder private constructor() {
    /** The application, as set up at start. */
    val appRef: WeakReference<Context?>
        get() = WeakReference(AppContextHolder.instance.context)

    @JvmField
    var pendingListener: Any? = null

    @JvmField
    var pendingContent: Any? = null

    companion object {
        @JvmField
        val instance = UiKitManagerHolder()
    }
}
