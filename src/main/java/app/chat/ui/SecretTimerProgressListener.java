/*
 * Download listener for a message with a self-delete timer. While the download runs, it shows a
 * circular progress view and a percent label; once the download is done it shows the timer
 * instead. onFinished also removes the task's key from the database's task map.
 */
package app.chat.ui;

import android.view.View;
import android.widget.TextView;

import app.util.MiscUtils;

import chatitem.ChatItem;

import com.chat.base.ui.components.SecretDeleteTimer;
import com.chat.base.views.CircularProgressView;

import download.RunningDownloads;
import download.DownloadListener;

import java.util.concurrent.ConcurrentHashMap;

public final class SecretTimerProgressListener implements DownloadListener {
    public final ChatItem owner;
    public final CircularProgressView progressView;
    public final TextView percentText;
    public final SecretDeleteTimer timer;

    public SecretTimerProgressListener(ChatItem owner, CircularProgressView progressView, TextView percentText, SecretDeleteTimer timer) {
        this.owner = owner;
        this.progressView = progressView;
        this.percentText = percentText;
        this.timer = timer;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, Object tag) {
        // Progress is applied only when the tag is a Long equal to this message's clientSeq; other
        // tags and other messages' downloads are ignored.
        if (tag instanceof Long) {
            Long seq = (Long) tag;
            if (seq.equals(owner.wkMsg.clientSeq)) {
                progressView.setProgress(progress);
                // For example, progress 42 gives the text "42%" and shows both progress views
                // while hiding the timer. Progress of 100 or more hides both views and shows the
                // timer.
                String percentStr = String.format("%s%%", new Object[]{Integer.valueOf(progress)});
                percentText.setText(percentStr);
                if (progress < 100) {
                    progressView.setVisibility(View.VISIBLE);
                    percentText.setVisibility(View.VISIBLE);
                    timer.setVisibility(View.GONE);
                } else {
                    percentText.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    timer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFinished(String key) {
        percentText.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        timer.setVisibility(View.VISIBLE);
        Object lock = RunningDownloads.lock;
        ConcurrentHashMap tasks = MiscUtils.getAppDatabase().tasks;
        // A null map skips the removal, while the views are still switched above.
        if (tasks != null) {
            tasks.remove(key);
        }
    }
}
