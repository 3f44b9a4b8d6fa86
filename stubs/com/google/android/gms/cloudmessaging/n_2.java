// Stand-in for a shortened Play services piece: takes the queried analytics dictionaries and keeps them in the analytics preferences.
package com.google.android.gms.cloudmessaging;

import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.android.gms.tasks.OnSuccessListener;

public class n_2 implements OnSuccessListener<Object> {
    public final int a;
    public final int b;
    public final Object c;
    public final String d;
    public final SharedPreferences e;

    public n_2(int analyticsMode, int kind, Object logger, String packageName, SharedPreferences prefs) {
        this.a = analyticsMode;
        this.b = kind;
        this.c = logger;
        this.d = packageName;
        this.e = prefs;
    }

    @Override
    public void onSuccess(Object result) {
        if (!(result instanceof Bundle)) {
            return;
        }
        Bundle dictionaries = (Bundle) result;
        SharedPreferences.Editor editor = e.edit();
        for (String key : dictionaries.keySet()) {
            editor.putString(key, String.valueOf(dictionaries.get(key)));
        }
        editor.putInt("analytics_mode", a).apply();
    }
}
