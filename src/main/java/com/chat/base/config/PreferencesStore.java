package com.chat.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * The app's one preferences file: flags such as show_agreement_dialog and stored values such as
 * app_module, the login token and the user info.
 */
public final class PreferencesStore {
    private static volatile PreferencesStore store;

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private PreferencesStore(Context context) {
        preferences = context.getSharedPreferences("wk_config", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static PreferencesStore getInstance() {
        if (store == null) {
            synchronized (PreferencesStore.class) {
                if (store == null) {
                    store = new PreferencesStore(AppContextHolder.instance.getContext());
                }
            }
        }
        return store;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }
}
