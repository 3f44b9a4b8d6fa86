package util;

import android.view.View;

/**
 * Runs a click's action unless the same view ran one less than 500 ms ago, so a double tap acts once.
 */
public final class ClickGuard {
    private static final long INTERVAL_MS = 500L;
    private static View lastView;
    private static long lastTime;

    private ClickGuard() {
    }

    public static void run(View view, Runnable action) {
        long now = System.currentTimeMillis();
        if (view == lastView && now - lastTime < INTERVAL_MS) {
            return;
        }
        lastView = view;
        lastTime = now;
        action.run();
    }
}
