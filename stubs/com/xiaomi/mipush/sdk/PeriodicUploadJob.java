// Stand-in for a MiPush SDK piece (a push service): the periodic job of an uploader.
package com.xiaomi.mipush.sdk;

public class PeriodicUploadJob implements Runnable {
    private final Object owner;
    private final int kind;

    public PeriodicUploadJob(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The stand-in has no upload server, so a run has nothing to send. */
    @Override
    public void run() {
    }
}
