// Stand-in for the MiPush SDK's job scheduler: runs scheduled jobs one at a time on its own thread.
package com.xiaomi.push;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobRunner implements JobQueue {
    private final ExecutorService thread = Executors.newSingleThreadExecutor();

    public void schedule(Runnable job) {
        thread.execute(job);
    }
}
