// Stand-in for a CameraX internal under a short name: run when a future is done, tells the callback its result or failure.
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CallbackRunnable implements Runnable {
    public final Future<?> a;
    public final FutureCallback<Object> b;
    public final int c;

    @SuppressWarnings("unchecked")
    public CallbackRunnable(Future<?> future, FutureCallback<?> callback, int kind) {
        this.a = future;
        this.b = (FutureCallback<Object>) callback;
        this.c = kind;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = a.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            b.onFailure(cause == null ? e : cause);
            return;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            b.onFailure(e);
            return;
        } catch (RuntimeException | Error e) {
            b.onFailure(e);
            return;
        }
        b.onSuccess(value);
    }
}
