// Stand-in for a task scheduler: runs work after a delay on a shared background thread.
package com.google.android.datatransport.runtime.scheduling;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskScheduler {
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "TaskScheduler");
        t.setDaemon(true);
        return t;
    });

    private TaskScheduler() {
    }

    public static void schedule(long delayMs, Runnable work) {
        SCHEDULER.schedule(work, delayMs, TimeUnit.MILLISECONDS);
    }
}
