package com.lorvevan.wukongim.message.timer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.message.WKConnection;

import java.util.Timer;
import java.util.TimerTask;

/** Reconnects when the network is up but the connection dropped. */
public class NetworkChecker {
    private final WKConnection connection;
    private final long intervalMillis;
    private Timer timer;

    public NetworkChecker(WKConnection connection, long intervalMillis) {
        this.connection = connection;
        this.intervalMillis = intervalMillis;
    }

    public synchronized void start() {
        stop();
        timer = new Timer("wk-network", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runCheck(NetworkChecker.this);
            }
        }, intervalMillis, intervalMillis);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static void runCheck(NetworkChecker checker) {
        Context context = WKIM.getInstance().getContext();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected() && checker.connection.getStatus() == WKConnection.DISCONNECTED) {
            checker.connection.connect();
        }
    }
}
