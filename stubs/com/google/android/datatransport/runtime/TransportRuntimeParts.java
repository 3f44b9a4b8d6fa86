// Stand-in for the parts of datatransport's runtime the app reads: its scheduler and its wall and uptime clocks.
package com.google.android.datatransport.runtime;

import android.os.SystemClock;

public class TransportRuntimeParts {
    public interface Clock {
        long time();
    }

    public final Object scheduler;
    public final Clock wallClock;
    public final Clock uptimeClock;

    public TransportRuntimeParts(Object scheduler) {
        this(scheduler, System::currentTimeMillis, SystemClock::elapsedRealtime);
    }

    public TransportRuntimeParts(Object scheduler, Clock wallClock, Clock uptimeClock) {
        this.scheduler = scheduler;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
