// Stand-in for a CameraX piece under a short name: a future completed through the completer a resolver is handed.
package androidx.concurrent.futures;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.CompleterResolver;
import androidx.concurrent.futures.AdapterFuture;

import com.google.common.util.concurrent.ObjectSettableFuture;
import com.google.common.util.concurrent.ObjectListenableFuture;

import java.util.concurrent.ExecutionException;

public final class ResolverFutures {
    private ResolverFutures() {
    }

    /** The resolver's future: done with the value or the error its completer is given. */
    public static ObjectListenableFuture futureOf(CompleterResolver resolver) {
        AdapterFuture<Object> source = androidx.concurrent.futures.FutureAdapter.getFuture(resolver);
        ObjectSettableFuture result = new ObjectSettableFuture();
        source.addListener(() -> {
            try {
                result.set(source.get());
            } catch (ExecutionException e) {
                result.setException(e.getCause());
            } catch (Exception e) {
                result.setException(e);
            }
        }, CameraXExecutors.directExecutor());
        return result;
    }
}
