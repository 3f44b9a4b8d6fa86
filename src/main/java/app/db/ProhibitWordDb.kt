package app.db

import android.content.ContentValues
import android.database.Cursor
import com.chat.uikit.enity.ProhibitWord

/** A prohibited word as a row of prohibit_words: its id is the sid column. */
object ProhibitWordDb {
    @JvmStatic
    fun fromCursor(cursor: Cursor): ProhibitWord {
        val word = ProhibitWord()
        word.id = cursor.getInt(cursor.getColumnIndexOrThrow("sid"))
        return word
    }

    @JvmStatic
    fun toContentValues(word: ProhibitWord): ContentValues {
        val cv = ContentValues()
        cv.put("sid", word.getId())
        return cv
    }
}
