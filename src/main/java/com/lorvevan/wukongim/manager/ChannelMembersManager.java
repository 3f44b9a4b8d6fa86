/*
 * Keeps members in the channel_members table, mapping every row read to a WKChannelMember through
 * the private query helper. saveOrUpdateChannelMembers writes a whole batch in one transaction and
 * splits it into removed and updated members. After the commit it posts one ChannelUpdateTask per
 * updated member, with isEnd set on the last, and a single CallbackWrapper carrying all removed
 * ones. Both listener maps are copied under their own locks by the static notify methods before
 * listeners are called.
 */
package com.lorvevan.wukongim.manager;

import app.click.ChannelUpdateTask;
import app.dispatch.CallbackWrapper;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.interfaces.IRefreshChannelMember;
import com.lorvevan.wukongim.interfaces.IRemoveChannelMember;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lorvevan.wukongim.db.WKDBHelper.lng;
import static com.lorvevan.wukongim.db.WKDBHelper.num;
import static com.lorvevan.wukongim.db.WKDBHelper.str;

/**
 * Channel members in the local store. A saved member with isDeleted 1 has left the channel: it is
 * kept but no longer listed or counted, and the remove listeners are told; the others go to the
 * refresh listeners.
 */
public class ChannelMembersManager extends BaseManager {
    /**
     * Insertion-ordered maps keyed by caller strings, so listeners run in registration order and
     * reusing a key replaces that listener.
     */
    private final Map<String, IRefreshChannelMember> refreshListeners = new LinkedHashMap<>();
    private final Map<String, IRemoveChannelMember> removeListeners = new LinkedHashMap<>();

    public void addOnRefreshChannelMemberInfo(String key, IRefreshChannelMember listener) {
        synchronized (refreshListeners) {
            refreshListeners.put(key, listener);
        }
    }

    public void addOnRemoveChannelMemberListener(String key, IRemoveChannelMember listener) {
        synchronized (removeListeners) {
            removeListeners.put(key, listener);
        }
    }

    /**
     * Removing a key that was never added does nothing.
     */
    public void removeRemoveChannelMemberListener(String key) {
        synchronized (removeListeners) {
            removeListeners.remove(key);
        }
    }

    public WKChannelMember getMember(String channelID, byte channelType, String uid) {
        // Unlike getMembers, this does not filter is_deleted, so a member who left is still
        // returned; the first row wins and no match gives null.
        List<WKChannelMember> found = query("channel_id=? AND channel_type=? AND member_uid=?",
                new String[]{channelID, String.valueOf(channelType), uid});
        return found.isEmpty() ? null : found.get(0);
    }

    public List<WKChannelMember> getMembers(String channelID, byte channelType) {
        // Only rows with is_deleted 0; rows with 1 or any other value are left out.
        return query("channel_id=? AND channel_type=? AND is_deleted=0",
                new String[]{channelID, String.valueOf(channelType)});
    }

    public List<WKChannelMember> getRobotMembers(String channelID, byte channelType) {
        // Adds robot=1 to the same filter as getMembers, so it returns a subset of that list.
        return query("channel_id=? AND channel_type=? AND is_deleted=0 AND robot=1",
                new String[]{channelID, String.valueOf(channelType)});
    }

    public int getMemberCount(String channelID, byte channelType) {
        // Counts only rows with is_deleted 0; for example, three rows with one deleted give 2.
        try (Cursor cursor = WKDBHelper.db().rawQuery("SELECT COUNT(*) FROM channel_members"
                        + " WHERE channel_id=? AND channel_type=? AND is_deleted=0",
                new String[]{channelID, String.valueOf(channelType)})) {
            // COUNT(*) yields one row even when nothing matches, giving 0; the fallback 0 covers
            // an empty cursor as well.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void saveOrUpdateChannelMembers(List<WKChannelMember> members) {
        // A null or empty list writes nothing and notifies no one.
        if (members == null || members.isEmpty()) {
            return;
        }
        SQLiteDatabase db = WKDBHelper.db();
        List<WKChannelMember> removed = new ArrayList<>();
        List<WKChannelMember> updated = new ArrayList<>();
        // If any insert throws, setTransactionSuccessful is skipped, endTransaction rolls back the
        // whole batch, and the exception leaves before any notification.
        db.beginTransaction();
        try {
            for (WKChannelMember member : members) {
                ContentValues values = new ContentValues();
                values.put("channel_id", member.channelID);
                values.put("channel_type", member.channelType);
                values.put("member_uid", member.memberUID);
                values.put("member_name", member.memberName);
                values.put("member_remark", member.memberRemark);
                values.put("member_avatar", member.memberAvatar);
                values.put("member_avatar_cache_key", member.memberAvatarCacheKey);
                values.put("remark", member.remark);
                values.put("role", member.role);
                values.put("status", member.status);
                values.put("robot", member.robot);
                values.put("is_deleted", member.isDeleted);
                values.put("forbidden_expiration_time", member.forbiddenExpirationTime);
                values.put("version", member.version);
                // Each row is written with CONFLICT_REPLACE. Only isDeleted exactly 1 sends a
                // member to removed; any other value, even 2, counts as updated.
                db.insertWithOnConflict("channel_members", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                (member.isDeleted == 1 ? removed : updated).add(member);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Runs only after endTransaction, so listeners are told after the commit. If every member
        // was removed, no refresh task is posted.
        for (int i = 0; i < updated.size(); i++) {
            WKChannelMember member = updated.get(i);
            // isEnd is true only for the last updated member, so three members give false, false,
            // true.
            boolean isEnd = i == updated.size() - 1;
            runOnMainThread(new ChannelUpdateTask(this, member, isEnd, 2));
        }
        if (!removed.isEmpty()) {
            // All removed members go out together in one list rather than one call each.
            runOnMainThread(new CallbackWrapper(removed, 24));
        }
    }

    /** Tells the refresh listeners about member. */
    public static void notifyRefreshMember(ChannelMembersManager manager, WKChannelMember member, boolean isEnd) {
        IRefreshChannelMember[] listeners;
        synchronized (manager.refreshListeners) {
            // The copy is taken under the lock and the calls are made outside it, so a listener
            // may register or drop listeners meanwhile.
            listeners = manager.refreshListeners.values().toArray(new IRefreshChannelMember[0]);
        }
        for (IRefreshChannelMember listener : listeners) {
            listener.onRefresh(member, isEnd);
        }
    }

    /** Tells the remove listeners which members were removed. */
    public static void notifyRemoveMembers(List<?> members) {
        // Finds the manager through the WKIM singleton, so the listeners on that instance are the
        // ones told.
        ChannelMembersManager manager = WKIM.getInstance().getChannelMembersManager();
        IRemoveChannelMember[] listeners;
        synchronized (manager.removeListeners) {
            listeners = manager.removeListeners.values().toArray(new IRemoveChannelMember[0]);
        }
        for (IRemoveChannelMember listener : listeners) {
            listener.onRemoveMembers(members);
        }
    }

    /**
     * Returns an empty list, never null, when nothing matches. Every column is mapped back, with
     * types narrowed to byte as in ChannelManager.
     */
    private static List<WKChannelMember> query(String selection, String[] args) {
        List<WKChannelMember> members = new ArrayList<>();
        try (Cursor cursor = WKDBHelper.db().query("channel_members", null, selection, args, null, null, null)) {
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop after the last row.
            while (cursor.moveToNext()) {
                WKChannelMember member = new WKChannelMember();
                member.channelID = str(cursor, "channel_id");
                member.channelType = (byte) num(cursor, "channel_type");
                member.memberUID = str(cursor, "member_uid");
                member.memberName = str(cursor, "member_name");
                member.memberRemark = str(cursor, "member_remark");
                member.memberAvatar = str(cursor, "member_avatar");
                member.memberAvatarCacheKey = str(cursor, "member_avatar_cache_key");
                member.remark = str(cursor, "remark");
                member.role = num(cursor, "role");
                member.status = num(cursor, "status");
                member.robot = num(cursor, "robot");
                member.isDeleted = num(cursor, "is_deleted");
                member.forbiddenExpirationTime = lng(cursor, "forbidden_expiration_time");
                member.version = lng(cursor, "version");
                members.add(member);
            }
        }
        return members;
    }
}
