package forward;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler that queued forwards are sent on.
 */
public final class ForwardSender {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private ForwardSender() {
    }
}
