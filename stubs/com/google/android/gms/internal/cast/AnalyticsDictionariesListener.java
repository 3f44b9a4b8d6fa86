// Stand-in for a shortened Cast piece: takes the queried analytics dictionaries and keeps them in the analytics preferences.
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.android.gms.tasks.OnSuccessListener;

public class AnalyticsDictionariesListener implements OnSuccessListener<Object> {
    public final int analyticsMode;
    public final int kind;
    public final Object logger;
    public final String packageName;
    public final SharedPreferences prefs;

    public AnalyticsDictionariesListener(int analyticsMode, int kind, Object logger, String packageName, SharedPreferences prefs) {
        this.analyticsMode = analyticsMode;
        this.kind = kind;
        this.logger = logger;
        this.packageName = packageName;
        this.prefs = prefs;
    }

    @Override
    public void onSuccess(Object result) {
        if (!(result instanceof Bundle)) {
            return;
        }
        Bundle dictionaries = (Bundle) result;
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : dictionaries.keySet()) {
            editor.putString(key, String.valueOf(dictionaries.get(key)));
        }
        editor.putInt("analytics_mode", analyticsMode).apply();
    }
}
