/*
 * Keeps the self-update state in public fields; its DownloadReceiver is built with this manager.
 * installApk passes a finished APK to the system installer.
 */
package app.popup;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import appcontext.AppContextHolder;
import download.DownloadReceiver;

/**
 * The app's self-update: the running download of the new APK and its installation.
 */
public final class UpdateManager {
    public final DownloadReceiver receiver = new DownloadReceiver(this);
    public String downloadUrl;
    public File apkFile;
    public boolean downloading;
    public DownloadManager downloadManager;
    public long downloadId;

    /** Hands the APK to the system installer. */
    public void installApk(File file) {
        Context context = AppContextHolder.instance.getContext();
        // The APK is shared as a content uri from the app's FileProvider, whose authority is the
        // package name plus ".fileprovider".
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is set because the starting context need not be an activity, and the read grant
        // lets the installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
