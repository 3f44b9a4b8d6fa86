// Stand-in for the Cast SDK's API client (Cast is a service): runs a built remote call against itself and hands back its task.
package com.google.android.gms.cast.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.CallOrSettleStep;

public class CastApiClient {
    /** Runs call (built by CallOrSettleStep; its call is the remote call) and returns the task it completes. */
    @SuppressWarnings("unchecked")
    public Task<Object> execute(int method, CallOrSettleStep call) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        try {
            ((RemoteCall<Object, Object>) call.call).accept(this, source);
        } catch (RuntimeException | RemoteException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }
}
