package appcontext;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * The logged-in user's database as the app's own tables use it: c is the open database.
 */
public final class AppDatabase {
    public final SQLiteDatabase c;

    AppDatabase(SQLiteDatabase db) {
        this.c = db;
    }

    /**
     * Updates the rows of table that match where; returns how many changed.
     */
    public int z(String table, ContentValues values, String where, String[] whereArgs) {
        return c.update(table, values, where, whereArgs);
    }
}
