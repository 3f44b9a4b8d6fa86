package app.push.bundle

import android.content.SharedPreferences

/**
 * Writes preference edits without blocking the caller.
 */
object EditorUtils {
    @JvmStatic
    fun save(editor: SharedPreferences.Editor) {
        editor.apply()
    }
}
