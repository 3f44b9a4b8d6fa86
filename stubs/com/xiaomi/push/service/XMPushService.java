// Stand-in for the MiPush SDK's push service (a push service): runs its jobs on one thread; the connection is not there.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.xiaomi.push.TinyDataCacheProcessor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XMPushService extends Service {
    private final ExecutorService jobs = Executors.newSingleThreadExecutor();
    /** When the connection last came up (ms). */
    public long lastConnectTime;
    /** Work that follows each ping. */
    public final List<TinyDataCacheProcessor> pingFollowUps = new CopyOnWriteArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Queues a job of this service. */
    public void executeJob(Object job) {
        jobs.execute((Runnable) job);
    }

    /** Binds the client again later; the stand-in has no connection to bind on. */
    public void scheduleRebind(Object clientInfo) {
        Log.d("XMPushService", "rebind later: " + clientInfo);
    }

    /** A channel of a client was closed by the server. */
    public void onChannelClosed(String chid, String userId, int reason, String message, String type) {
        Log.d("XMPushService", "channel " + chid + " closed, reason " + reason + " " + message + " " + type);
    }

    /** Reconnects; the stand-in has no connection, so it only records the time. */
    public void reconnect(boolean force) {
        lastConnectTime = System.currentTimeMillis();
    }

    /** Sends a packet for pkgName; the stand-in has no connection, so it is logged. */
    public void sendPacket(String pkgName, byte[] data, boolean encrypt) {
        Log.d("XMPushService", "send " + data.length + " bytes for " + pkgName);
    }
}
