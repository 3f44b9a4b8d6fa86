// Stand-in for a shortened Cast piece: the tracker of a session's launch and join calls (record keeps a finished call; Cast is a device service: plain).
package com.google.android.gms.cast.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionCallTracker {
    public final Map<String, Object> calls = new LinkedHashMap<>();

    public static void record(SessionCallTracker tracker, String call, Object task) {
        synchronized (tracker.calls) {
            tracker.calls.put(call, task);
        }
    }
}
