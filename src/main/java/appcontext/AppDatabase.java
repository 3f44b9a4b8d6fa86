package appcontext;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * The logged-in user's database as the app's own tables use it: db is the open database.
 */
public final class AppDatabase {
    public final SQLiteDatabase db;

    AppDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Updates the rows of table that match where; returns how many changed.
     */
    public int update(String table, ContentValues values, String where, String[] whereArgs) {
        return db.update(table, values, where, whereArgs);
    }
}
