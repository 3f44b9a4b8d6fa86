package com.chat.base.config;

import android.text.TextUtils;

import com.chat.base.entity.UserInfoEntity;
import com.google.gson.Gson;

import java.util.UUID;

/**
 * The logged-in user (uid, token, profile) kept in PreferencesStore, and the web login address.
 */
public final class ChatConfig {
    private static final ChatConfig INSTANCE = new ChatConfig();

    public String web_url = ApiConfig.webBaseUrl;

    private ChatConfig() {
    }

    public static ChatConfig getInstance() {
        return INSTANCE;
    }

    public static String getToken() {
        return PreferencesStore.getInstance().getString("token");
    }

    public static String getUid() {
        return PreferencesStore.getInstance().getString("uid");
    }

    public static String getLoginUid() {
        return getUid();
    }

    /**
     * A random id made on first use and kept from then on.
     */
    public static String getDeviceId() {
        PreferencesStore store = PreferencesStore.getInstance();
        String id = store.getString("device_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            store.putString("device_id", id);
        }
        return id;
    }

    /**
     * The stored profile, or an empty one when nobody is logged in.
     */
    public static UserInfoEntity getUserInfo() {
        String json = PreferencesStore.getInstance().getString("user_info");
        UserInfoEntity info = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfoEntity.class);
        return info != null ? info : new UserInfoEntity();
    }

    /**
     * Keeps the profile of a successful login, with its uid and token.
     */
    public static void setUserInfo(UserInfoEntity info) {
        PreferencesStore store = PreferencesStore.getInstance();
        store.putString("user_info", new Gson().toJson(info));
        store.putString("uid", info.uid == null ? "" : info.uid);
        store.putString("token", info.token == null ? "" : info.token);
    }
}
