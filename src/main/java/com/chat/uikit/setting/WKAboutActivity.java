package com.chat.uikit.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.entity.AppVersion;

/**
 * The app's name and version, and the answer of the update check.
 */
public class WKAboutActivity extends WKBaseActivity {

    @Override
    protected HasRootView getViewBinding() {
        TextView versionTv = new TextView(this);
        int pad = Math.round(15 * getResources().getDisplayMetrics().density);
        versionTv.setPadding(pad, pad, pad, pad);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        versionTv.setText(getString(R.string.app_name) + " " + (version == null ? "" : version));
        return () -> versionTv;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.about);
    }

    /**
     * A newer release asks whether to download it (it cannot be put off when it is forced). With
     * none, showLatest says that this version is the newest.
     */
    public static void onVersionChecked(WKAboutActivity activity, boolean showLatest, AppVersion appVersion) {
        if (appVersion == null || TextUtils.isEmpty(appVersion.app_version)) {
            if (showLatest) activity.showToast(R.string.latest_version);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.new_version, appVersion.app_version))
                .setMessage(appVersion.update_desc)
                .setCancelable(appVersion.is_force != 1)
                .setPositiveButton(R.string.update_now, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appVersion.download_url))));
        if (appVersion.is_force != 1) builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }
}
