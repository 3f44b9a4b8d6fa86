package app.push.bundle

import android.util.Log

/**
 * The app's log lines, by tag.
 */
object Logger {
    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
