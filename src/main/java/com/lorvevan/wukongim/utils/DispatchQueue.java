/*
 * The constructor starts the daemon thread after the queue field is set, so posting works at once
 * and never blocks on the unbounded queue.
 */
package com.lorvevan.wukongim.utils;

import java.util.concurrent.LinkedBlockingQueue;

/** One worker thread that runs posted runnables in order. */
public class DispatchQueue extends Thread {
    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

    public DispatchQueue(String name) {
        super(name);
        setDaemon(true);
        start();
    }

    public void postRunnable(Runnable runnable) {
        queue.add(runnable);
    }

    @Override
    public void run() {
        while (true) {
            try {
                queue.take().run();
            } catch (InterruptedException e) {
                return;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
