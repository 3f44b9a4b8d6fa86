// Stand-in for a shortened CameraX piece: completes its completer with null when run or when the watched future succeeds (kind 0), and fails it when that future fails.
package androidx.camera.core.impl;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.concurrent.futures.j_2;

public final class r0_2 implements Runnable, FutureCallback<Object> {
    public final j_2 a;
    public final int b;

    public r0_2(j_2 completer, int kind) {
        this.a = completer;
        this.b = kind;
    }

    @Override
    public void run() {
        a.a(null);
    }

    @Override
    public void onSuccess(Object result) {
        a.a(null);
    }

    @Override
    public void onFailure(Throwable t) {
        a.b(t);
    }
}
