// Stand-in for a vivo push SDK piece: reads the push app id from a package's manifest.
package com.vivo.push.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class PackageUtil {
    private PackageUtil() {
    }

    /** The package's "com.vivo.push.app_id" meta-data, or "" when absent or unreadable. */
    public static String getAppId(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object id = info.metaData.get("com.vivo.push.app_id");
                if (id != null) {
                    return id.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through to ""
        }
        return "";
    }
}
