// Stand-in for a shortened Cast piece: the feature-usage recorder (detected f and reported g features, kept in the app's preferences b).
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.EnumSet;
import java.util.Set;

public class e2_2 {
    /** The features whose use is recorded. */
    public enum Feature {
        CAST_CONTEXT
    }

    public static e2_2 k;
    /** The version of this Cast library, stored beside the data it wrote. */
    public static final String j = "21.2.0";

    public final SharedPreferences b;
    public final String c;
    public final Runnable d;
    public final Handler e = new Handler(Looper.getMainLooper());
    public final Set<Feature> f = EnumSet.noneOf(Feature.class);
    public final Set<Feature> g = EnumSet.noneOf(Feature.class);
    public long h;
    private final u0_2 logger;

    public e2_2(SharedPreferences prefs, u0_2 logger, String packageName) {
        this.b = prefs;
        this.logger = logger;
        this.c = packageName;
        this.d = this::report;
    }

    /** The feature with the name, or null. */
    public static Feature b(String name) {
        try {
            return Feature.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Records that the feature was used, when a recorder exists. */
    public static void a(Feature feature) {
        e2_2 manager = k;
        if (manager == null) {
            return;
        }
        synchronized (manager) {
            manager.f.add(feature);
            manager.b.edit().putLong("feature_usage_timestamp_detected_feature_" + feature.name(), System.currentTimeMillis()).apply();
        }
        manager.e.post(manager.d);
    }

    /** Removes the keys from the preferences. */
    public void c(Set<String> keys) {
        SharedPreferences.Editor editor = b.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    private synchronized void report() {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = b.edit();
        for (Feature feature : f) {
            if (g.add(feature)) {
                logger.a(feature, 234);
                editor.putLong("feature_usage_timestamp_reported_feature_" + feature.name(), now);
            }
        }
        h = now;
        editor.putLong("feature_usage_last_report_time", now).apply();
    }
}
