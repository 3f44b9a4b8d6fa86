package appcontext;

import android.content.Context;

import android.database.sqlite.SQLiteDatabase;

import androidx.camera.camera2.internal.StartupTask;

import app.core.util.FieldHolder;

import com.lorvevan.wukongim.db.WKDBHelper;

/**
 * Holds the application context for code that has no Context of its own.
 */
public final class AppContextHolder {
    public static final AppContextHolder instance = new AppContextHolder();

    /**
     * The start-up step; the application sets it in onCreate.
     */
    public static StartupTask initTask;

    private Context context;
    /** The database whose app tables were made last. */
    private SQLiteDatabase tablesMadeIn;

    private AppContextHolder() {
    }

    /**
     * Called once at start-up; keeps the application context, never an activity.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The logged-in user's database (the one the IM SDK opened for that user); null while no user's
     * store is open. The app's own tables are made in it when missing.
     */
    public AppDatabase getDatabase() {
        try {
            SQLiteDatabase db = WKDBHelper.db();
            if (db != tablesMadeIn) {
                FieldHolder.initTables(db);
                tablesMadeIn = db;
            }
            return new AppDatabase(db);
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
