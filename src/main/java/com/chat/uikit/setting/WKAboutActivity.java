package com.chat.uikit.setting;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.TextView;

import app.binding.base.HasRootView;
import app.click.MemberListCallback;
import app.popup.PopupManager;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.AppCommonModel;
import com.chat.base.entity.AppVersion;

/**
 * The app's name and version; opening it checks for a newer release.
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

    @Override
    protected void initView() {
        new AppCommonModel().checkAppVersion(false, new MemberListCallback(this, true));
    }

    /**
     * A newer release opens the update dialog (it cannot be put off when it is forced). With none,
     * showLatest says that this version is the newest.
     */
    public static void onVersionChecked(WKAboutActivity activity, boolean showLatest, AppVersion appVersion) {
        if (appVersion == null || TextUtils.isEmpty(appVersion.app_version)) {
            if (showLatest) activity.showToast(R.string.latest_version);
            return;
        }
        PopupManager.showVersionUpdate(activity, appVersion);
    }
}
