// Stand-in for a MiPush SDK piece: a queued job; kind 25 uploads the cached tiny data.
package com.xiaomi.push;

import android.content.Context;

public final class QueuedJob implements Runnable {
    public final int kind;
    public Object target;
    public Object owner;

    public QueuedJob(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 25) {
            ((TinyDataUploader) target).upload((Context) owner);
        }
    }
}
