// Stand-in for a shortened CameraX piece: completes its completer with null when run or when the watched future succeeds (kind 0), and fails it when that future fails.
package androidx.camera.core.impl;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.concurrent.futures.FutureCompleter;

public final class CompleterTrigger implements Runnable, FutureCallback<Object> {
    public final FutureCompleter completer;
    public final int kind;

    public CompleterTrigger(FutureCompleter completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        completer.set(null);
    }

    @Override
    public void onSuccess(Object result) {
        completer.set(null);
    }

    @Override
    public void onFailure(Throwable t) {
        completer.setException(t);
    }
}
