// Stand-in for a shortened CameraX piece: a resolver that completes with a future's value or fails with a timeout after the given time.
package androidx.media3.exoplayer.analytics;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.executor.e_2;
import androidx.concurrent.futures.j_2;
import androidx.concurrent.futures.k_2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class v_2 implements k_2 {
    private final long timeoutMillis;
    private final ListenableFuture<?> future;
    private final e_2 scheduler;

    public v_2(long timeoutMillis, ListenableFuture<?> future, e_2 scheduler) {
        this.timeoutMillis = timeoutMillis;
        this.future = future;
        this.scheduler = scheduler;
    }

    @Override
    public Object m(j_2 completer) {
        scheduler.schedule(() -> {
            if (!future.isDone()) {
                completer.b(new TimeoutException("Cannot complete within " + timeoutMillis + " ms"));
                future.cancel(true);
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS);
        future.addListener(() -> {
            try {
                completer.a(future.get());
            } catch (ExecutionException e) {
                completer.b(e.getCause());
            } catch (InterruptedException | RuntimeException e) {
                completer.b(e);
            }
        }, CameraXExecutors.directExecutor());
        return "TimeoutFuture[" + future + "]";
    }
}
