// Stand-in for a shortened Cast piece: the analytics logger (Cast is a device service: logs are only kept in memory and logcat).
package com.google.android.gms.internal.cast;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class u0_2 {
    /** Whether analytics may be set up at all. */
    public static boolean j = true;

    public final Context a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object f;
    public long e = 1000L;
    public int h;
    public Object g;
    public final List<Object> logged = new ArrayList<>();

    public u0_2(Context context, Object castClient, Object options, Object sessionManager, Object appId) {
        this.a = context;
        this.b = castClient;
        this.c = options;
        this.d = sessionManager;
        this.f = appId;
    }

    /** Keeps a log message with its event code. */
    public synchronized void a(Object message, int code) {
        logged.add(message);
        Log.d("CastAnalytics", "log " + code + ": " + message);
    }

    public void close() {
    }
}
