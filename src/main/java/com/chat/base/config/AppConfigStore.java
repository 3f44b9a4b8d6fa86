package com.chat.base.config;

import android.text.TextUtils;

import com.chat.base.entity.WKAPPConfig;
import com.google.gson.Gson;

/**
 * Keeps the last app config from the server; its web_url becomes the web login address.
 */
public final class AppConfigStore {
    private AppConfigStore() {
    }

    public static void save(WKAPPConfig config) {
        PreferencesStore.getInstance().putString("app_config", new Gson().toJson(config));
        if (config != null && !TextUtils.isEmpty(config.web_url)) {
            ChatConfig.getInstance().web_url = config.web_url;
        }
    }
}
