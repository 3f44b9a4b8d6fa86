/*
 * Handles the buttons of an app update dialog. The download mode either installs an APK already
 * saved in the public Downloads folder or queues a fresh download through the system
 * DownloadManager. A saved APK is installed only when it is this app, carries a matching signature
 * and is not newer than the offered version. State lives on the shared UpdateManager: the target
 * file, the URL, the download id and a downloading flag that blocks a second download.
 */
package app.popup;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import appcontext.AppContextHolder;

import cn.txjdsk.tongxin.R;

import com.chat.base.entity.AppVersion;

import download.DownloadReceiver;

import java.io.File;
import java.util.Arrays;

public final class AppUpdateClickListener implements View.OnClickListener {

    // 0: dismiss unless the update is forced; otherwise: download the update
    public final int mode;
    public final AppVersion version;
    public final AlertDialog dialog;

    public AppUpdateClickListener(AppVersion version, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.version = version;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                if (version.is_force == 0) dialog.dismiss();
                break;
            default:
                UpdateManager manager = UpdateManagerHolder.instance;
                Context context = AppContextHolder.instance.getContext();
                String versionName = version.app_version;
                String url = com.chat.base.config.UrlConfig.resolveUrl(version.download_url);
                DownloadReceiver receiver = manager.receiver;

                // An empty version name skips both the install and the download steps and only
                // dismisses the dialog.
                if (!TextUtils.isEmpty(versionName)) {
                    manager.downloadUrl = url;

                    File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    StorageHolder.instance.getClass();

                    // The folder is created when it is absent; a failure is only printed and the
                    // flow goes on.
                    if (downloadDir != null && !downloadDir.exists()) {
                        try { downloadDir.mkdirs(); } catch (Exception e) { e.printStackTrace(); }
                    }

                    // Joins the package name, the version name and ".apk" with no separator:
                    // package "p" and version "2.1.0" give "p2.1.0.apk", so each offered version
                    // gets its own file name.
                    manager.apkFile = new File(downloadDir, context.getPackageName() + versionName + ".apk");
                    boolean installExisting = true;

                    if (manager.apkFile.exists()) {
                        try {
                            PackageInfo archiveInfo = context.getPackageManager()
                                    .getPackageArchiveInfo(
                                            manager.apkFile.getAbsolutePath(),
                                            PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
                                                    | PackageManager.GET_SIGNATURES
                                    );
                            // A file from another package, one without signatures, or one signed
                            // differently from the installed app is not reused.
                            if (!matchesInstalledPackage(context, archiveInfo)) {
                                installExisting = false;
                            } else {
                                // Versions are compared as integers after the dots are removed.
                                // With "2.1.0" offered (210) and a file reporting "2.1.1" (211),
                                // 210 < 211, so the file is downloaded again; equal values reuse
                                // it. A part that is not numeric throws, and the catch below then
                                // also forces a new download.
                                String apkVer = archiveInfo.versionName.replaceAll("\\.", "");
                                int local = Integer.valueOf(apkVer);
                                int remote = Integer.valueOf(versionName.replaceAll("\\.", "").trim());
                                if (remote < local) {
                                    installExisting = false;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            installExisting = false;
                        }

                        // Reusing the file installs it and closes the dialog without touching the
                        // download state.
                        if (installExisting && manager.apkFile != null && manager.apkFile.exists()) {
                            manager.installApk(manager.apkFile);
                            dialog.dismiss();
                            return;
                        }
                    }

                    // The flag stops a second enqueue while one is running; the user gets a toast
                    // near the top of the screen instead.
                    if (manager.downloading) {
                        Toast toast = Toast.makeText(AppContextHolder.instance.getContext(), "下载任务已经存在，可在通知栏中查看状态", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 400);
                        toast.show();
                    } else {
                        // Set before the request is built and reset below if building fails, so a
                        // later tap can try again.
                        manager.downloading = true;
                        com.google.common.reflect.FilesAndWorkScheduler.deleteFile(manager.apkFile);
                        DownloadManager.Request req;
                        try {
                            // The Request constructor throws for a URL that is not http or https.
                            req = new DownloadManager.Request(Uri.parse(url));
                        } catch (Exception e) {
                            manager.downloading = false;
                            dialog.dismiss();
                            return;
                        }

                        req.setAllowedOverRoaming(false);
                        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                        req.setTitle(context.getString(R.string.app_name) + "新版本下载");
                        req.setDescription("下载中...");
                        req.setVisibleInDownloadsUi(true);
                        // Saving under the same file name in the public Downloads folder puts the
                        // download where apkFile points.
                        req.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS, manager.apkFile.getName()
                        );
                        manager.apkFile.getAbsolutePath();

                        // The system service is fetched once and then cached on the manager.
                        if (manager.downloadManager == null) {
                            manager.downloadManager = (DownloadManager) context.getSystemService(
                                    Context.DOWNLOAD_SERVICE
                            );
                        }

                        manager.downloadId = manager.downloadManager.enqueue(req);

                        // From API 33, registerReceiver takes an export flag; here the completion
                        // receiver is registered as exported.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        } else {
                            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
                        }

                        Toast toast = Toast.makeText(AppContextHolder.instance.getContext(), "后台下载中，可在通知栏中查看状态", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 400);
                        toast.show();
                    }
                }
                // Reached by every path that did not return early, including the empty-version
                // case.
                dialog.dismiss();
                break;
        }
    }

    /**
     * Returns true only when the archive info is present with signatures, names this app's
     * package, and the installed app's non-empty signature array equals it element by element. A
     * missing installed package also gives false.
     */
    private static boolean matchesInstalledPackage(Context context, PackageInfo archiveInfo) {
        if (archiveInfo == null || archiveInfo.signatures == null
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(installed.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
