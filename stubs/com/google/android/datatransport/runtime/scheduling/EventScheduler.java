// Stand-in for datatransport's scheduler under a short name: finds an event's backend and hands the work to an executor.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime.EventScheduler");

    public final Executor executor;
    public final BackendRegistry backendRegistry;

    public EventScheduler(Executor executor, BackendRegistry backendRegistry) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
    }
}
