// Stand-in for a piece merged into the MiPush SDK: a holder of four values, and the push job scheduler.
package com.xiaomi.push;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ValueHolder {
    private static ValueHolder scheduler;

    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public final int kind;
    private ScheduledExecutorService executor;

    public ValueHolder(int kind) {
        this.kind = kind;
    }

    /** The scheduler of the app's push jobs: one thread, jobs run in order. */
    public static synchronized ValueHolder jobScheduler(Context context) {
        if (scheduler == null) {
            scheduler = new ValueHolder(0);
            scheduler.executor = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduler;
    }

    /** Runs job after delaySeconds. */
    public void schedule(int delaySeconds, Runnable job) {
        executor.schedule(job, delaySeconds, TimeUnit.SECONDS);
    }
}
