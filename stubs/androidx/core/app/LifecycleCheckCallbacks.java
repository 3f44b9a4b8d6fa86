// Stand-in for a shortened core piece: lifecycle callbacks registered while an activity is recreated.
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public boolean started;
    public boolean destroyed;
    /** The token of the activity being recreated. */
    public Object currentlyRecreatingToken;

    public LifecycleCheckCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) { if (activity == this.activity) started = true; }
    @Override public void onActivityResumed(Activity activity) {}
    /**
     * Empty here, unlike AndroidX, whose callbacks queue the stop of the destroyed, unstarted
     * activity from this pause callback.
     */
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) { if (activity == this.activity) destroyed = true; }
}
