// Stand-in for a shortened Cast piece: the feature-usage recorder (detected and reported features, kept in the app's preferences).
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.EnumSet;
import java.util.Set;

public class FeatureUsageRecorder {
    /** The features whose use is recorded. */
    public enum Feature {
        CAST_CONTEXT
    }

    public static FeatureUsageRecorder instance;
    /** The version of this Cast library, stored beside the data it wrote. */
    public static final String SDK_VERSION = "21.2.0";

    public final SharedPreferences prefs;
    public final String packageName;
    public final Runnable reportTask;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Set<Feature> detectedFeatures = EnumSet.noneOf(Feature.class);
    public final Set<Feature> reportedFeatures = EnumSet.noneOf(Feature.class);
    public long lastReportTime;
    private final AnalyticsLogger logger;

    public FeatureUsageRecorder(SharedPreferences prefs, AnalyticsLogger logger, String packageName) {
        this.prefs = prefs;
        this.logger = logger;
        this.packageName = packageName;
        this.reportTask = this::report;
    }

    /** The feature with the name, or null. */
    public static Feature featureNamed(String name) {
        try {
            return Feature.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Records that the feature was used, when a recorder exists. */
    public static void recordUse(Feature feature) {
        FeatureUsageRecorder manager = instance;
        if (manager == null) {
            return;
        }
        synchronized (manager) {
            manager.detectedFeatures.add(feature);
            manager.prefs.edit().putLong("feature_usage_timestamp_detected_feature_" + feature.name(), System.currentTimeMillis()).apply();
        }
        manager.handler.post(manager.reportTask);
    }

    /** Removes the keys from the preferences. */
    public void removeKeys(Set<String> keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    private synchronized void report() {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        for (Feature feature : detectedFeatures) {
            if (reportedFeatures.add(feature)) {
                logger.log(feature, 234);
                editor.putLong("feature_usage_timestamp_reported_feature_" + feature.name(), now);
            }
        }
        lastReportTime = now;
        editor.putLong("feature_usage_last_report_time", now).apply();
    }
}
