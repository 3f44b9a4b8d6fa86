// Stand-in for a MiPush SDK piece (a telemetry backend): makes and records statistics events.
package com.xiaomi.push;

import android.util.Log;

public class StatsTracker {
    public StatsEvent newEvent() {
        return new StatsEvent();
    }

    /** Records the event; the stand-in has no statistics server, so it is logged. */
    public void record(StatsEvent event) {
        Log.d("PushStats", String.valueOf(event));
    }
}
