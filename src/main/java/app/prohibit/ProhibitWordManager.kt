package app.prohibit

import app.db.ProhibitWordDb
import appcontext.AppContextHolder
import com.chat.uikit.enity.ProhibitWord

/** The prohibited words in memory, as stored in the user's prohibit_words table. */
class ProhibitWordManager {
    @JvmField
    val words = ArrayList<ProhibitWord>()

    /** Adds the stored words to [words]; nothing while no user's store is open. */
    fun refresh() {
        val store = AppContextHolder.instance.getDatabase() ?: return
        store.db.rawQuery("select * from prohibit_words", null).use { cursor ->
            while (cursor.moveToNext()) {
                words.add(ProhibitWordDb.fromCursor(cursor))
            }
        }
    }
}
