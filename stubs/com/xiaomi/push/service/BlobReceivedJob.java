// Stand-in for a MiPush SDK piece (a push service): the service job that handles one received blob.
package com.xiaomi.push.service;

import android.util.Log;

import com.xiaomi.push.Blob;

public final class BlobReceivedJob implements Runnable {
    public final XMPushService service;
    public final Blob blob;
    public final int kind;

    public BlobReceivedJob(XMPushService service, Blob blob, int kind) {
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
