// Stand-in for a shortened MiPush SDK piece (a push service): the service job that handles one received blob.
package com.xiaomi.push.service;

import android.util.Log;

import com.xiaomi.push.x1_2;

public final class BlobReceivedJob implements Runnable {
    public final XMPushService service;
    public final x1_2 blob;
    public final int kind;

    public BlobReceivedJob(XMPushService service, x1_2 blob, int kind) {
        this.service = service;
        this.blob = blob;
        this.kind = kind;
    }

    /** The push connection is not there, so the blob is only logged. */
    @Override
    public void run() {
        Log.d("XMPushService", "blob received: " + blob);
    }
}
