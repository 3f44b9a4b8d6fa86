// Stand-in for a CameraX internal under a short name: the executor that runs tasks on the main thread.
package threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainExecutors {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor EXECUTOR = MAIN::post;

    private MainExecutors() {
    }

    public static Executor mainThreadExecutor() {
        return EXECUTOR;
    }
}
