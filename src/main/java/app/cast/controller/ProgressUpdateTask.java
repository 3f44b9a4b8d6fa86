/*
 * Timer task that posts a dispatch task, carrying itself and the code 13, to a handler on the main
 * looper each time it runs. The work for this activity and media client therefore runs on the UI
 * thread instead of the timer thread.
 */
package app.cast.controller;

import android.os.Looper;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.google.android.gms.internal.cast.LooperHandler;

import java.util.TimerTask;

import app.dispatch.DispatchTask;

public final class ProgressUpdateTask
extends TimerTask {
    public final ExpandedControllerActivity activity;
    public final RemoteMediaClient client;

    public ProgressUpdateTask(ExpandedControllerActivity expandedControllerActivity, RemoteMediaClient mediaClient) {
        this.activity = expandedControllerActivity;
        this.client = mediaClient;
    }

    @Override
    public final void run() {
        new LooperHandler(Looper.getMainLooper(), 0).post(new DispatchTask(this, 13));
    }
}
