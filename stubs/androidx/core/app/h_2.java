// Stand-in for a shortened core piece: lifecycle callbacks registered while an activity is recreated.
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class h_2 implements Application.ActivityLifecycleCallbacks {
    public final Activity a;
    public boolean b;
    public boolean c;
    /** The token of the activity being recreated. */
    public Object d;

    public h_2(Activity activity) {
        this.a = activity;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) { if (activity == a) b = true; }
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) { if (activity == a) c = true; }
}
