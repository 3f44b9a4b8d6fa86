// Stand-in for a MiPush SDK piece: the stored push account and its re-registration.
package com.xiaomi.push.service;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Triple;

public final class AccountRegistration {
    private AccountRegistration() {
    }

    /** The stored account as (user id, token, app id), or null when none is stored. */
    public static Triple<String, String, String> loadAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mipush_account", 0);
        String uid = prefs.getString("uuid", null);
        String token = prefs.getString("token", null);
        String appId = prefs.getString("app_id", null);
        if (uid == null || token == null || appId == null) {
            return null;
        }
        return new Triple<>(uid, token, appId);
    }

    /** Stores the account again so the next connection registers with it. */
    public static void register(Context context, String appId, String uid, String token) {
        context.getSharedPreferences("mipush_account", 0).edit()
                .putString("uuid", uid).putString("token", token).putString("app_id", appId).apply();
    }
}
