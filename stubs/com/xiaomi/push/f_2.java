// Stand-in for a shortened piece merged into the MiPush SDK: a holder of four values, and the push job scheduler.
package com.xiaomi.push;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class f_2 {
    private static f_2 scheduler;

    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public final int kind;
    private ScheduledExecutorService executor;

    public f_2(int kind) {
        this.kind = kind;
    }

    /** The scheduler of the app's push jobs: one thread, jobs run in order. */
    public static synchronized f_2 a(Context context) {
        if (scheduler == null) {
            scheduler = new f_2(0);
            scheduler.executor = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduler;
    }

    /** Runs job after delaySeconds. */
    public void d(int delaySeconds, Runnable job) {
        executor.schedule(job, delaySeconds, TimeUnit.SECONDS);
    }
}
