/*
 * Keeps channels in the channel table and looks them up by channel_id and channel_type.
 * saveOrUpdateChannel saves a whole channel by replacing its row, then schedules a
 * ChannelUpdateTask on the main thread. updateName and updateRemark change one column, re-read the
 * row and schedule the same task. Refresh listeners are registered under string keys and copied
 * under the map's lock before notifyRefreshChannel calls them. A single IGetChannelInfo fetcher
 * supplies channels from the app server, and the two extra maps are stored as JSON text by toJson
 * and rebuilt by fromJson.
 */
package com.lorvevan.wukongim.manager;

import app.click.ChannelUpdateTask;
import app.dispatch.CallbackWrapper;
import channel.ChannelLoader;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvevan.wukongim.db.ActionRunnable;
import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.interfaces.IGetChannelInfo;
import com.lorvevan.wukongim.interfaces.IRefreshChannel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.lorvevan.wukongim.db.WKDBHelper.lng;
import static com.lorvevan.wukongim.db.WKDBHelper.num;
import static com.lorvevan.wukongim.db.WKDBHelper.str;

/** Channels in the local store; every save is told to the refresh listeners. */
public class ChannelManager extends BaseManager implements ChannelLoader {
    /**
     * Insertion-ordered, so listeners are told in registration order; putting an existing key
     * replaces its listener but keeps its original position.
     */
    private final Map<String, IRefreshChannel> refreshListeners = new LinkedHashMap<>();
    /**
     * Holds only one fetcher: a later addOnGetChannelInfoListener call replaces it, and null makes
     * fetchChannelInfo do nothing.
     */
    private IGetChannelInfo getChannelInfoListener;

    /** Sets the app's fetch of a channel from its server. */
    public void addOnGetChannelInfoListener(IGetChannelInfo listener) {
        getChannelInfoListener = listener;
    }

    /** Asks the app to fetch the channel; what it hands back, at once or later, is stored. */
    public void fetchChannelInfo(String channelID, byte channelType) {
        if (getChannelInfoListener != null) {
            // The direct return goes through saveFetchedChannel, so a null answer is dropped
            // rather than written as an empty row.
            saveFetchedChannel(this, getChannelInfoListener.onGetChannelInfo(channelID, channelType, new CallbackWrapper(this, 0)));
        }
    }

    /**
     * Syncs the robots of a fetched channel (the channel itself when it is a robot, a group's robot
     * members) with the app server; the robots it answers are stored.
     */
    public void syncRobots(WKChannel channel) {
        // run() is invoked directly instead of being handed to a thread or handler, so the work
        // starts on the caller's thread.
        new ActionRunnable(this, channel).run();
    }

    public void addOnRefreshChannelInfo(String key, IRefreshChannel listener) {
        // Guarded by the map's own lock because notifyRefreshChannel copies the values under the
        // same lock, possibly from another thread.
        synchronized (refreshListeners) {
            refreshListeners.put(key, listener);
        }
    }

    public void removeRefreshChannelInfo(String key) {
        synchronized (refreshListeners) {
            refreshListeners.remove(key);
        }
    }

    public WKChannel getChannel(String channelID, byte channelType) {
        // channelType is compared as its decimal string, for example (byte) 2 becomes "2";
        // try-with-resources closes the cursor even if read throws.
        try (Cursor cursor = WKDBHelper.db().query("channel", null, "channel_id=? AND channel_type=?",
                new String[]{channelID, String.valueOf(channelType)}, null, null, null)) {
            // Only the first matching row is used; no match gives null.
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    public void saveOrUpdateChannel(WKChannel channel) {
        // A null channel writes nothing and notifies no one.
        if (channel == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("channel_id", channel.channelID);
        values.put("channel_type", channel.channelType);
        values.put("channel_name", channel.channelName);
        values.put("channel_remark", channel.channelRemark);
        values.put("avatar", channel.avatar);
        values.put("avatar_cache_key", channel.avatarCacheKey);
        values.put("status", channel.status);
        values.put("online", channel.online);
        values.put("last_offline", channel.lastOffline);
        values.put("receipt", channel.receipt);
        values.put("robot", channel.robot);
        values.put("category", channel.category);
        values.put("top", channel.top);
        values.put("mute", channel.mute);
        values.put("show_nick", channel.showNick);
        values.put("follow", channel.follow);
        values.put("save", channel.save);
        values.put("forbidden", channel.forbidden);
        values.put("invite", channel.invite);
        values.put("flame", channel.flame);
        values.put("flame_second", channel.flameSecond);
        values.put("device_flag", channel.deviceFlag);
        values.put("is_deleted", channel.isDeleted);
        values.put("parent_channel_id", channel.parentChannelID);
        values.put("parent_channel_type", channel.parentChannelType);
        // Null maps become SQL NULL, and non-null maps become JSON object text.
        values.put("remote_extra", toJson(channel.remoteExtraMap));
        values.put("local_extra", toJson(channel.localExtra));
        // Under CONFLICT_REPLACE, a row that collides on a unique constraint is deleted and a new
        // one is inserted, so the stored row holds exactly these values.
        WKDBHelper.db().insertWithOnConflict("channel", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Scheduled after the write, so listeners that read the store see the new row; the task
        // carries the caller's object, not a re-read copy.
        runOnMainThread(new ChannelUpdateTask(this, channel, true, 1));
    }

    public void updateName(String channelID, byte channelType, String name) {
        updateColumn(channelID, channelType, "channel_name", name);
    }

    public void updateRemark(String channelID, byte channelType, String remark) {
        updateColumn(channelID, channelType, "channel_remark", remark);
    }

    private void updateColumn(String channelID, byte channelType, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Changes one column in place and leaves the others untouched.
        int rows = WKDBHelper.db().update("channel", values, "channel_id=? AND channel_type=?",
                new String[]{channelID, String.valueOf(channelType)});
        // With 0 rows matched, nothing is stored and no one is told, so renaming an unknown
        // channel does not create it.
        if (rows > 0) {
            // Re-reads the whole row so the task gets every column, not only the changed one.
            WKChannel channel = getChannel(channelID, channelType);
            runOnMainThread(new ChannelUpdateTask(this, channel, true, 1));
        }
    }

    /** Stores a channel the app fetched; null (nothing found) is dropped. */
    public static void saveFetchedChannel(ChannelManager manager, WKChannel channel) {
        if (channel != null) {
            manager.saveOrUpdateChannel(channel);
        }
    }

    /** Tells every refresh listener about channel. */
    public static void notifyRefreshChannel(ChannelManager manager, WKChannel channel, boolean isEnd) {
        IRefreshChannel[] listeners;
        synchronized (manager.refreshListeners) {
            // Copies the listeners under the lock and calls them outside it, so a listener can add
            // or remove listeners without a ConcurrentModificationException or holding the lock
            // during its callback.
            listeners = manager.refreshListeners.values().toArray(new IRefreshChannel[0]);
        }
        for (IRefreshChannel listener : listeners) {
            listener.onRefreshChannel(channel, isEnd);
        }
    }

    /**
     * Reverses saveOrUpdateChannel's column mapping. channel_type and parent_channel_type are
     * narrowed to byte, so a stored 2 reads back as (byte) 2.
     */
    private static WKChannel read(Cursor cursor) {
        WKChannel channel = new WKChannel(str(cursor, "channel_id"), (byte) num(cursor, "channel_type"));
        channel.channelName = str(cursor, "channel_name");
        channel.channelRemark = str(cursor, "channel_remark");
        channel.avatar = str(cursor, "avatar");
        channel.avatarCacheKey = str(cursor, "avatar_cache_key");
        channel.status = num(cursor, "status");
        channel.online = num(cursor, "online");
        channel.lastOffline = lng(cursor, "last_offline");
        channel.receipt = num(cursor, "receipt");
        channel.robot = num(cursor, "robot");
        channel.category = str(cursor, "category");
        channel.top = num(cursor, "top");
        channel.mute = num(cursor, "mute");
        channel.showNick = num(cursor, "show_nick");
        channel.follow = num(cursor, "follow");
        channel.save = num(cursor, "save");
        channel.forbidden = num(cursor, "forbidden");
        channel.invite = num(cursor, "invite");
        channel.flame = num(cursor, "flame");
        channel.flameSecond = num(cursor, "flame_second");
        channel.deviceFlag = num(cursor, "device_flag");
        channel.isDeleted = num(cursor, "is_deleted");
        channel.parentChannelID = str(cursor, "parent_channel_id");
        channel.parentChannelType = (byte) num(cursor, "parent_channel_type");
        channel.remoteExtraMap = fromJson(str(cursor, "remote_extra"));
        channel.localExtra = fromJson(str(cursor, "local_extra"));
        return channel;
    }

    private static String toJson(HashMap map) {
        // For example, a map holding k=1 becomes the text {"k":1}.
        return map == null ? null : new JSONObject(map).toString();
    }

    private static HashMap fromJson(String json) {
        // Null text gives a null map, which callers can tell apart from the empty map a parse
        // failure yields.
        if (json == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // JSON null, JSONObject.NULL, becomes Java null, while other values keep their
                // org.json types. For example, {"a":null,"b":3} becomes a=null and b=3 as an
                // Integer, and nested objects stay JSONObject.
                map.put(key, object.isNull(key) ? null : object.get(key));
            }
        } catch (JSONException ignored) {
            // A broken column reads as an empty map.
        }
        return map;
    }
}
