// Stand-in for a shortened piece under Firebase's package: a result callback of a given kind (onStatus: a status code and message; onSchedule: a scheduling result).
package com.google.firebase;

import android.util.Log;

public class StatusCallback {
    public final int kind;
    public int lastCode;
    public String lastMessage;

    public StatusCallback(int kind) {
        this.kind = kind;
    }

    public void onStatus(int code, String message) {
        lastCode = code;
        lastMessage = message;
    }

    /** Scheduling finished; a failure is logged. */
    public void onSchedule(Exception failure) {
        if (failure != null) {
            Log.w("TRuntime.Scheduler", "scheduling failed", failure);
        }
    }
}
