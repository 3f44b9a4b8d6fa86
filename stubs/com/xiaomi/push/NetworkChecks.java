// Stand-in for a MiPush SDK piece (a push service): network checks.
package com.xiaomi.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecks {
    private NetworkChecks() {
    }

    /** Whether the device has a connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether data can be uploaded now: the device has a connected network. */
    public static boolean canUpload(Context context) {
        return isConnected(context);
    }
}
