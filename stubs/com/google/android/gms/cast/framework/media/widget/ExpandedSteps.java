// Stand-in reaching the Cast expanded controller's package-level steps and views, which the library keeps from other packages.
package com.google.android.gms.cast.framework.media.widget;

import android.view.View;
import android.widget.ImageView;

public final class ExpandedSteps {
    private ExpandedSteps() {
    }

    /** Shows the media's title and images again. */
    public static void updateMetadata(ExpandedControllerActivity activity) {
        ExpandedControllerActivity.zzh(activity);
    }

    /** Refreshes the control buttons and the seek bar. */
    public static void updateControls(ExpandedControllerActivity activity) {
        ExpandedControllerActivity.zzi(activity);
    }

    /** Refreshes the playback state shown. */
    public static void updatePlayback(ExpandedControllerActivity activity) {
        ExpandedControllerActivity.zzg(activity);
    }

    /** Whether the activity waits for a session to start, so a missing one does not close it. */
    public static boolean isWaiting(ExpandedControllerActivity activity) {
        return activity.zzd;
    }

    public static void setWaiting(ExpandedControllerActivity activity, boolean waiting) {
        activity.zzd = waiting;
    }

    /** The text shown while the background image loads. */
    public static View loadingView(ExpandedControllerActivity activity) {
        return ExpandedControllerActivity.zzb(activity);
    }

    /** The background image of the media. */
    public static ImageView backgroundImage(ExpandedControllerActivity activity) {
        return ExpandedControllerActivity.zza(activity);
    }
}
