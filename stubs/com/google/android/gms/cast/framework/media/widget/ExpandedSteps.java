// Stand-in reaching the Cast expanded controller's package-level steps and views, which the library keeps from other packages.
package com.google.android.gms.cast.framework.media.widget;

import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Method;

public final class ExpandedSteps {
    private ExpandedSteps() {
    }

    /** Runs the activity's static step name (the compiler hides it: it is synthetic). */
    private static Object step(String name, ExpandedControllerActivity activity) {
        try {
            Method method = ExpandedControllerActivity.class.getDeclaredMethod(name, ExpandedControllerActivity.class);
            method.setAccessible(true);
            return method.invoke(null, activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the media's title and images again. */
    public static void updateMetadata(ExpandedControllerActivity activity) {
        step("zzh", activity);
    }

    /** Refreshes the control buttons and the seek bar. */
    public static void updateControls(ExpandedControllerActivity activity) {
        step("zzi", activity);
    }

    /** Refreshes the playback state shown. */
    public static void updatePlayback(ExpandedControllerActivity activity) {
        step("zzg", activity);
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
        return (View) step("zzb", activity);
    }

    /** The background image of the media. */
    public static ImageView backgroundImage(ExpandedControllerActivity activity) {
        return (ImageView) step("zza", activity);
    }
}
