// Stand-in for a shortened Cast piece (Cast is a service): the remote call asking the Cast service for the named dictionaries; with no service here it completes with none.
package com.google.android.gms.internal.cast;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AnalyticsDictionariesCall implements RemoteCall<Object, Object> {
    public final Object client;
    public final String[] keys;
    public final int kind;

    public AnalyticsDictionariesCall(Object client, String[] keys, int kind) {
        this.client = client;
        this.keys = keys;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object client, Object completion) {
        ((TaskCompletionSource<Object>) completion).setResult(new Bundle());
    }
}
