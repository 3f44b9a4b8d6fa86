// Stand-in for datatransport's executor scheduler under a short name (with its work scheduler, event store and guard).
package com.google.android.datatransport.runtime.scheduling;


import com.google.android.datatransport.runtime.scheduling.EventScheduler;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import java.util.concurrent.Executor;

public class ExecutorScheduler extends EventScheduler {
    public final Object workScheduler;
    public final Object eventStore;
    public final Object guard;

    public ExecutorScheduler(Executor executor, BackendRegistry backendRegistry, Object workScheduler, Object eventStore, Object guard) {
        super(executor, backendRegistry);
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
