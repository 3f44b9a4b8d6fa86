// Stand-in for a shortened piece under Firebase's package: a result callback of a given kind (e: a status code and message; a: a scheduling result).
package com.google.firebase;

import android.util.Log;

public class c_2 {
    public final int a;
    public int lastCode;
    public String lastMessage;

    public c_2(int kind) {
        this.a = kind;
    }

    public void e(int code, String message) {
        lastCode = code;
        lastMessage = message;
    }

    /** Scheduling finished; a failure is logged. */
    public void a(Exception failure) {
        if (failure != null) {
            Log.w("TRuntime.Scheduler", "scheduling failed", failure);
        }
    }
}
