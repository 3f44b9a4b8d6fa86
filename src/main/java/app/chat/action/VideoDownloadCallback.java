/*
 * Download listener for a video player screen: on success it turns its stored url into a File and
 * hands it to the activity, and on failure it shows an error toast.
 */
package app.chat.action;

import android.view.Gravity;
import android.widget.Toast;

import cn.txjdsk.tongxin.R;

import com.chat.base.act.PlayVideoActivity;

import java.io.File;

import appcontext.AppContextHolder;
import download.DownloadListener;

public final class VideoDownloadCallback implements DownloadListener {
    public final PlayVideoActivity activity;
    public final String url;

    @Override
    public void onProgress(int progress, Object tag) {
    }

    public VideoDownloadCallback(PlayVideoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSuccess(String path) {
        File file = new File(this.url.replaceAll("file:///", ""));
        this.activity.handleDownloadedFile(file);
    }

    @Override
    public void onFail() {
        String message = this.activity.getString(R.string.download_err);
        // The toast is built with the app-wide context from AppContextHolder; only the message
        // text comes from the activity.
        Toast toast = Toast.makeText(AppContextHolder.instance.getContext(), message, Toast.LENGTH_SHORT);
        // The toast shows near the top, 400 px down.
        toast.setGravity(Gravity.TOP, 0, 400);
        toast.show();
    }
}
