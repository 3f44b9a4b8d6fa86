// Stand-in for datatransport's runtime under a short name: its scheduler and its wall and uptime clocks.
package runtime;

import android.os.SystemClock;

public class TransportRuntime {
    public interface Clock {
        long time();
    }

    public final Object scheduler;
    public final Clock wallClock;
    public final Clock uptimeClock;

    public TransportRuntime(Object scheduler) {
        this(scheduler, System::currentTimeMillis, SystemClock::elapsedRealtime);
    }

    public TransportRuntime(Object scheduler, Clock wallClock, Clock uptimeClock) {
        this.scheduler = scheduler;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
