// Stand-in for androidx.core's ActivityRecreator lambdas under a short name: kind 1 marks the token being recreated on the callbacks, kind 2 unregisters the callbacks from the application.
package app.tasks;

import android.app.Application;

import androidx.core.app.LifecycleCheckCallbacks;

public final class PairRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public PairRunnable(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((LifecycleCheckCallbacks) first).currentlyRecreatingToken = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) second);
        }
    }
}
