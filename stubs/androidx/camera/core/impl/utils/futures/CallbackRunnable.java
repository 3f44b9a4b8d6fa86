// Stand-in for a CameraX internal under a short name: run when a future is done, tells the callback its result or failure.
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CallbackRunnable implements Runnable {
    public final Future<?> future;
    public final FutureCallback<Object> callback;
    public final int kind;

    @SuppressWarnings("unchecked")
    public CallbackRunnable(Future<?> future, FutureCallback<?> callback, int kind) {
        this.future = future;
        this.callback = (FutureCallback<Object>) callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object value;
        try {
            // CameraX checks that the future is done and then waits uninterruptibly; this get
            // blocks on an unfinished future and can be interrupted.
            value = future.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            callback.onFailure(cause == null ? e : cause);
            return;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            callback.onFailure(e);
            return;
        } catch (RuntimeException | Error e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
