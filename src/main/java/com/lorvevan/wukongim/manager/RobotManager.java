/*
 * Reads and writes rows of the robot table. Lookups by id or username all go through query, which
 * maps each row to a WKRobot. saveOrUpdateRobots replaces rows and then tells the registered
 * refresh listeners once, on the main thread. The listeners sit in a key-to-listener map guarded
 * by the map's own lock.
 */
package com.lorvevan.wukongim.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.entity.WKRobot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lorvevan.wukongim.db.WKDBHelper.lng;
import static com.lorvevan.wukongim.db.WKDBHelper.num;
import static com.lorvevan.wukongim.db.WKDBHelper.str;

/** Robots in the local store, by robot id. */
public class RobotManager extends BaseManager {
    /**
     * Adding with a used key replaces the listener; registration order is kept for
     * notifyRefreshRobot.
     */
    private final Map<String, IRefreshRobot> refreshListeners = new LinkedHashMap<>();

    /** Told after robots were saved. */
    public interface IRefreshRobot {
        void onRefreshRobot();
    }

    public void addOnRefreshRobotListener(String key, IRefreshRobot listener) {
        synchronized (refreshListeners) {
            refreshListeners.put(key, listener);
        }
    }

    public WKRobot getWithRobotID(String robotID) {
        List<WKRobot> robots = getWithRobotIds(Collections.singletonList(robotID));
        // Null when no row has this id.
        return robots.isEmpty() ? null : robots.get(0);
    }

    /** The stored robot addressed by this name ("@" + username), or null. */
    public WKRobot getWithUsername(String username) {
        List<WKRobot> robots = query("username=?", new String[]{username});
        return robots.isEmpty() ? null : robots.get(0);
    }

    public List<WKRobot> getWithRobotIds(List<String> robotIds) {
        if (robotIds == null || robotIds.isEmpty()) {
            return new ArrayList<>();
        }
        // Builds one placeholder per id: for three ids, a char array of two NUL characters becomes
        // "?,?,?", and one id gives just "?".
        String marks = "?" + new String(new char[robotIds.size() - 1]).replace("\0", ",?");
        // Ids are bound as arguments; with no ORDER BY, rows need not come back in the order of
        // robotIds, and ids with no row are simply absent.
        return query("robot_id IN (" + marks + ")", robotIds.toArray(new String[0]));
    }

    private List<WKRobot> query(String selection, String[] args) {
        List<WKRobot> robots = new ArrayList<>();
        try (Cursor cursor = WKDBHelper.db().query("robot", null, selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                WKRobot robot = new WKRobot();
                robot.robotID = str(cursor, "robot_id");
                robot.username = str(cursor, "username");
                robot.version = lng(cursor, "version");
                robot.status = num(cursor, "status");
                robots.add(robot);
            }
        }
        return robots;
    }

    public void saveOrUpdateRobots(List<WKRobot> robots) {
        if (robots == null || robots.isEmpty()) {
            return;
        }
        // Each row is written on its own, without a transaction, so a failure partway leaves the
        // earlier robots stored.
        SQLiteDatabase db = WKDBHelper.db();
        for (WKRobot robot : robots) {
            ContentValues values = new ContentValues();
            values.put("robot_id", robot.robotID);
            values.put("username", robot.username);
            values.put("version", robot.version);
            values.put("status", robot.status);
            db.insertWithOnConflict("robot", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // Listeners hear once per non-empty batch, after all rows are written.
        runOnMainThread(() -> notifyRefreshRobot(this));
    }

    /** Tells the refresh listeners that robots changed. */
    public static void notifyRefreshRobot(RobotManager manager) {
        IRefreshRobot[] listeners;
        synchronized (manager.refreshListeners) {
            // Copied under the lock and called outside it, so a listener may register others while
            // it is being told.
            listeners = manager.refreshListeners.values().toArray(new IRefreshRobot[0]);
        }
        for (IRefreshRobot listener : listeners) {
            listener.onRefreshRobot();
        }
    }
}
