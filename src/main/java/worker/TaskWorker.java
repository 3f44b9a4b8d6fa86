package worker;

import java.util.ArrayDeque;

/**
 * Runs the IM SDK's queued tasks in order.
 */
public final class TaskWorker {
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    /** Runs and removes every task waiting in the queue, oldest first. */
    public static void process(TaskWorker worker, ArrayDeque<Runnable> queue) {
        synchronized (worker) {
            Runnable task;
            while ((task = queue.poll()) != null) {
                task.run();
            }
        }
    }
}
