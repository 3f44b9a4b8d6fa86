// Stand-in for a shortened CameraX piece: future helpers (nonCancellationPropagating mirrors a future without passing a cancel back to it).
package androidx.camera.core.impl.utils.futures;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.AdapterFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class NonCancellingFutures {
    private NonCancellingFutures() {
    }

    public static AdapterFuture<Object> nonCancellationPropagating(ListenableFuture<?> input) {
        // A new wrapper is made even for an input that is already done, where CameraX returns that
        // done input itself.
        AdapterFuture<Object> output = new AdapterFuture<>();
        input.addListener(() -> {
            try {
                output.set(input.get());
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (CancellationException e) {
                output.cancel(false);
            } catch (InterruptedException | RuntimeException e) {
                output.setException(e);
            }
        }, CameraXExecutors.directExecutor());
        return output;
    }
}
