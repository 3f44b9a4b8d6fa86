// Stand-in for a shortened MiPush SDK piece (a telemetry backend): makes and records statistics events.
package com.xiaomi.push;

import android.util.Log;

public class e3_2 {
    public fi a() {
        return new fi();
    }

    /** Records the event; the stand-in has no statistics server, so it is logged. */
    public void d(fi event) {
        Log.d("PushStats", String.valueOf(event));
    }
}
