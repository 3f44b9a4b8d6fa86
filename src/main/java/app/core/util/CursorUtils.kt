package app.core.util

import android.database.Cursor

object CursorUtils {
    /** The named column of the cursor's current row; "" when the result has no such column. */
    @JvmStatic
    fun getString(cursor: Cursor, column: String): String? {
        val index = cursor.getColumnIndex(column)
        return if (index >= 0) cursor.getString(index) else ""
    }
}
