// Stand-in for a shortened MiPush SDK piece: a queued job; kind 25 uploads the cached tiny data.
package jobs;

import android.content.Context;

import app.chat.menu.TinyDataUploader;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public Object target;
    public Object owner;

    public ActionRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 25) {
            ((TinyDataUploader) target).upload((Context) owner);
        }
    }
}
