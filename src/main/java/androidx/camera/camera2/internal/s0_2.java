package androidx.camera.camera2.internal;

import android.app.Application;
import android.os.Handler;

/**
 * The app's start-up step: it keeps the process name and the application, and sets up the main
 * thread handler {@link #i} that UI helpers post to. Until it has run, {@link #i} is null.
 */
public final class s0_2 {
    public static volatile Handler i;

    public final Object g;
    public final Object h;

    public s0_2(String processName, Application application) {
        this.g = processName;
        this.h = application;
    }

    public void f(String processName, Application application) {
        if (i == null) {
            i = new Handler(application.getMainLooper());
        }
    }
}
