// Stand-in for a shortened CameraX piece (the camera is a device): a listener that hands a finished future's result to its callback.
package androidx.camera.core.impl.utils.futures;

import androidx.camera.core.impl.utils.futures.FutureCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureCallbackRunner implements Runnable {
    private final Future<?> future;
    private final FutureCallback<Object> callback;
    private final int kind;

    @SuppressWarnings("unchecked")
    public FutureCallbackRunner(Object future, FutureCallback<?> callback, int kind) {
        this.future = (Future<?>) future;
        this.callback = (FutureCallback<Object>) callback;
        this.kind = kind;
    }

    /** Called once the future is done. */
    @Override
    public void run() {
        Object value;
        try {
            value = future.get();
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
        } catch (InterruptedException | RuntimeException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
