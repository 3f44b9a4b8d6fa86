// Stand-in for the Cast SDK's API client (Cast is a service): runs a built remote call against itself and hands back its task.
package com.google.android.gms.cast.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.e_2;

public class CastApiClient {
    /** Runs call (built by e_2; its d is the remote call) and returns the task it completes. */
    @SuppressWarnings("unchecked")
    public Task<Object> execute(int method, e_2 call) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        try {
            ((RemoteCall<Object, Object>) call.d).accept(this, source);
        } catch (RuntimeException | RemoteException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }
}
