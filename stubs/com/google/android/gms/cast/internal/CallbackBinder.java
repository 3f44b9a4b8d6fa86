// Stand-in for a Cast SDK piece under a short name: the binder the Cast service calls back on; a call completes the task (Cast is a service).
package com.google.android.gms.cast.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CallbackBinder extends Binder implements IInterface {
    public final int kind;
    public final TaskCompletionSource<Object> completion;

    public CallbackBinder(int kind, TaskCompletionSource<Object> completion) {
        this.kind = kind;
        this.completion = completion;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        completion.trySetResult(null);
        return true;
    }
}
