package appcontext;

import android.content.Context;

import androidx.camera.camera2.internal.s0_2;

import com.lorvevan.wukongim.db.WKDBHelper;

/**
 * Holds the application context for code that has no Context of its own.
 */
public final class AppContextHolder {
    public static final AppContextHolder instance = new AppContextHolder();

    /**
     * The start-up step; the application sets it in onCreate.
     */
    public static s0_2 initTask;

    private Context context;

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
     * Same as getContext.
     */
    public Context d() {
        return context;
    }

    /**
     * The logged-in user's database (the one the IM SDK opened for that user); null while no user's
     * store is open.
     */
    public AppDatabase e() {
        try {
            return new AppDatabase(WKDBHelper.db());
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
