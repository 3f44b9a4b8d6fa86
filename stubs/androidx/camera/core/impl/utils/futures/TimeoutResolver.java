// Stand-in for a shortened CameraX piece: a resolver that completes with a future's value or fails with a timeout after the given time.
package androidx.camera.core.impl.utils.futures;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.executor.SchedulingExecutor;
import androidx.concurrent.futures.FutureCompleter;
import androidx.concurrent.futures.CompleterResolver;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TimeoutResolver implements CompleterResolver {
    private final long timeoutMillis;
    private final ListenableFuture<?> future;
    private final SchedulingExecutor scheduler;

    public TimeoutResolver(long timeoutMillis, ListenableFuture<?> future, SchedulingExecutor scheduler) {
        this.timeoutMillis = timeoutMillis;
        this.future = future;
        this.scheduler = scheduler;
    }

    @Override
    public Object attachCompleter(FutureCompleter completer) {
        // The timer is scheduled even when the future is already done and is never cancelled,
        // while CameraX skips it for done inputs and cancels it once the input completes.
        scheduler.schedule(() -> {
            if (!future.isDone()) {
                completer.setException(new TimeoutException("Cannot complete within " + timeoutMillis + " ms"));
                future.cancel(true);
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS);
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (InterruptedException | RuntimeException e) {
                completer.setException(e);
            }
        }, CameraXExecutors.directExecutor());
        return "TimeoutFuture[" + future + "]";
    }
}
