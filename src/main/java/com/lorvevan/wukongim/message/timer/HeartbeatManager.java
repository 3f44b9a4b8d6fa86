package com.lorvevan.wukongim.message.timer;

import com.lorvevan.wukongim.message.WKConnection;

import java.util.Timer;
import java.util.TimerTask;

/** Pings the IM server at a fixed interval while connected. */
public class HeartbeatManager {
    private final WKConnection connection;
    private final long intervalMillis;
    private Timer timer;

    public HeartbeatManager(WKConnection connection, long intervalMillis) {
        this.connection = connection;
        this.intervalMillis = intervalMillis;
    }

    public synchronized void start() {
        stop();
        timer = new Timer("wk-heartbeat", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runHeartbeat(HeartbeatManager.this);
            }
        }, intervalMillis, intervalMillis);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static void runHeartbeat(HeartbeatManager manager) {
        manager.connection.sendPing();
    }
}
