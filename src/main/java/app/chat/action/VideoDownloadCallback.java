package app.chat.action;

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
    public void onProgress(int i, Object obj) {
    }

    public VideoDownloadCallback(PlayVideoActivity playVideoActivity, String str) {
        this.activity = playVideoActivity;
        this.url = str;
    }

    @Override
    public void onSuccess(String str) {
        File file = new File(this.url.replaceAll("file:///", ""));
        this.activity.handleDownloadedFile(file);
    }

    @Override
    public void onFail() {
        String string = this.activity.getString(R.string.download_err);
        Toast toast = Toast.makeText(AppContextHolder.instance.getContext(), string, 0);
        // 48 is Gravity.TOP, so the toast shows near the top, 400 px down, for LENGTH_SHORT (0).
        toast.setGravity(48, 0, 400);
        toast.show();
    }
}
