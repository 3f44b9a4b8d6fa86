// Stand-in for a shortened Cast piece: the tracker of a session's launch and join calls (j records a finished call; Cast is a device service: plain).
package com.google.android.gms.cast.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 {
    public final Map<String, Object> a = new LinkedHashMap<>();

    public static void j(d_2 tracker, String call, Object task) {
        synchronized (tracker.a) {
            tracker.a.put(call, task);
        }
    }
}
