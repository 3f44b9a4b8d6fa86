package app.core.util

import android.database.sqlite.SQLiteDatabase

object FieldHolder {
    /** The app's own tables, made when missing: phone contacts and prohibited words. */
    @JvmStatic
    fun initTables(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS user_contact(phone TEXT, zone TEXT, name TEXT, uid TEXT, " +
                "vercode TEXT, is_friend INTEGER DEFAULT 0)",
        )
        db.execSQL("CREATE TABLE IF NOT EXISTS prohibit_words(sid INTEGER PRIMARY KEY)")
    }
}
