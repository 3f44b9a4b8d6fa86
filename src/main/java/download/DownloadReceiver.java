package download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.popup.UpdateManager;

/**
 * Told when a system download completes; the update's own download ends the running state and
 * installs the APK.
 */
public final class DownloadReceiver extends BroadcastReceiver {
    public final UpdateManager manager;

    public DownloadReceiver(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (id != manager.downloadId) return;
        manager.downloading = false;
        context.getApplicationContext().unregisterReceiver(this);
        if (manager.apkFile != null && manager.apkFile.exists()) {
            manager.installApk(manager.apkFile);
        }
    }
}
