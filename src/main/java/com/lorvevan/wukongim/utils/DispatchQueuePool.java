package com.lorvevan.wukongim.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs runnables on up to maxCount worker queues. A new task goes to an idle queue when there is
 * one, else a new queue while under maxCount, else the queue with the fewest tasks.
 */
public class DispatchQueuePool {
    private final int maxCount;
    private final String name;
    private final List<DispatchQueue> busyQueues = new ArrayList<>();
    private final List<DispatchQueue> idleQueues = new ArrayList<>();
    private final HashMap<DispatchQueue, Integer> taskCounts = new HashMap<>();

    public DispatchQueuePool(String name, int maxCount) {
        this.name = name;
        this.maxCount = maxCount;
    }

    public void execute(Runnable runnable) {
        DispatchQueue queue;
        synchronized (this) {
            if (!idleQueues.isEmpty()) {
                queue = idleQueues.remove(0);
                busyQueues.add(queue);
            } else if (busyQueues.size() < maxCount) {
                queue = new DispatchQueue(name + busyQueues.size());
                busyQueues.add(queue);
            } else {
                queue = busyQueues.get(0);
                for (DispatchQueue busy : busyQueues) {
                    if (taskCounts.get(busy) < taskCounts.get(queue)) {
                        queue = busy;
                    }
                }
            }
            Integer count = taskCounts.get(queue);
            taskCounts.put(queue, count == null ? 1 : count + 1);
        }
        DispatchQueue target = queue;
        queue.postRunnable(() -> runAndRelease(this, runnable, target));
    }

    /** Runs runnable on queue; the queue goes back to the idle list once its last task is done. */
    public static void runAndRelease(DispatchQueuePool pool, Runnable runnable, DispatchQueue queue) {
        try {
            runnable.run();
        } finally {
            synchronized (pool) {
                int left = pool.taskCounts.get(queue) - 1;
                pool.taskCounts.put(queue, left);
                if (left == 0) {
                    pool.busyQueues.remove(queue);
                    pool.idleQueues.add(queue);
                }
            }
        }
    }
}
