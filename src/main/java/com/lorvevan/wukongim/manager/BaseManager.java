/*
 * Runs a callback on the Android main thread, calling it at once when already there and otherwise
 * posting it through one lazily built main-looper Handler shared by all managers.
 */
package com.lorvevan.wukongim.manager;

import android.os.Handler;
import android.os.Looper;

import com.lorvevan.wukongim.db.ActionRunnable;

/** Managers hand their listener calls to the main thread through here. */
public class BaseManager {
    private static Handler mainHandler;

    public interface ICheckThreadBack {
        void onMainThread();
    }

    public static void runOnMainThread(ICheckThreadBack back) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            back.onMainThread();
            return;
        }
        // The handler is created under the class lock, so concurrent first callers build only one.
        synchronized (BaseManager.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new ActionRunnable(back, 1));
    }
}
