/*
 * Polls at a fixed rate on its own daemon thread and calls connect on the IM connection when the
 * device has a connected active network but the connection reports DISCONNECTED. start and stop
 * manage the single timer the same way as the heartbeat, with start replacing any earlier timer.
 */
package com.lorvevan.wukongim.message.timer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.ActionRunnable;
import com.lorvevan.wukongim.message.WKConnection;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Reconnects when the network is up but the connection dropped. */
public class NetworkChecker {
    private final WKConnection connection;
    private final long intervalMillis;
    private ScheduledExecutorService timer;

    public NetworkChecker(WKConnection connection, long intervalMillis) {
        this.connection = connection;
        this.intervalMillis = intervalMillis;
    }

    public synchronized void start() {
        stop();
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "wk-network");
            thread.setDaemon(true);
            return thread;
        });
        // The first check runs one interval after start, not at once.
        timer.scheduleAtFixedRate(new ActionRunnable(this, 4), intervalMillis, intervalMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
    }

    public static void runCheck(NetworkChecker checker) {
        // A missing context, connectivity service or active network each ends in no action, so the
        // check never reconnects when the network state can't be read.
        Context context = WKIM.getInstance().getContext();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Any status other than DISCONNECTED is left as it is.
        if (info != null && info.isConnected() && checker.connection.getStatus() == WKConnection.DISCONNECTED) {
            checker.connection.connect();
        }
    }
}
