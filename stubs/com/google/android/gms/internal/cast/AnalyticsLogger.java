// Stand-in for a shortened Cast piece: the analytics logger (Cast is a device service: logs are only kept in memory and logcat).
package com.google.android.gms.internal.cast;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsLogger {
    /** Whether analytics may be set up at all. */
    public static boolean enabled = true;

    public final Context context;
    public final Object castClient;
    public final Object options;
    public final Object sessionManager;
    public final Object appId;
    /** The logging bucket size. */
    public long bucketSize = 1000L;
    /** The upload mode: 1 when none is set, else 2. */
    public int uploadMode;
    /** The telemetry transport the logs go to. */
    public Object transport;
    public final List<Object> logged = new ArrayList<>();

    public AnalyticsLogger(Context context, Object castClient, Object options, Object sessionManager, Object appId) {
        this.context = context;
        this.castClient = castClient;
        this.options = options;
        this.sessionManager = sessionManager;
        this.appId = appId;
    }

    /** Keeps a log message with its event code. */
    public synchronized void log(Object message, int code) {
        logged.add(message);
        Log.d("CastAnalytics", "log " + code + ": " + message);
    }

    public void close() {
    }
}
