/*
 * Sends a ping on the connection at a fixed rate from one daemon thread. start first calls stop,
 * so a second start replaces the running timer rather than adding one, and stop shuts the timer
 * down and clears it. Both methods lock the manager, so they can't interleave.
 */
package com.lorvevan.wukongim.message.timer;

import com.lorvevan.wukongim.db.ActionRunnable;
import com.lorvevan.wukongim.message.WKConnection;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Pings the IM server at a fixed interval while connected. */
public class HeartbeatManager {
    private final WKConnection connection;
    private final long intervalMillis;
    private ScheduledExecutorService timer;

    public HeartbeatManager(WKConnection connection, long intervalMillis) {
        this.connection = connection;
        this.intervalMillis = intervalMillis;
    }

    public synchronized void start() {
        stop();
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "wk-heartbeat");
            thread.setDaemon(true);
            return thread;
        });
        // The first tick comes one interval after start, then one every interval.
        timer.scheduleAtFixedRate(new ActionRunnable(this, 3), intervalMillis, intervalMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
    }

    public static void runHeartbeat(HeartbeatManager manager) {
        manager.connection.sendPing();
    }
}
